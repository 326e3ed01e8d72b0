package editmultiitineraryday;

import app.itinerary.journey.EditFensaRioDayPresenter;
import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditFensaRioDayActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of EditFensaRioDayActivity, as DaggerAppComponent calls them.
 */
public final class EditFensaRioDayActivity_MembersInjector {
    private EditFensaRioDayActivity_MembersInjector() {}

    public static void injectPresenter(EditFensaRioDayActivity instance, EditFensaRioDayPresenter editFensaRioDayPresenter) {
        instance.editFensaRioDayPresenter = editFensaRioDayPresenter;
    }

    public static void injectPreferences(EditFensaRioDayActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
