package createmultiitineraryday;

import app.itinerary5.MultiItineraryDayPresenter;
import com.evritra.londonguide.feature.itineraries.multi.create.day.CreateFensaRioDayActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of CreateFensaRioDayActivity, as DaggerAppComponent calls them.
 */
public final class CreateFensaRioDayActivity_MembersInjector {
    private CreateFensaRioDayActivity_MembersInjector() {}

    public static void injectPresenter(CreateFensaRioDayActivity instance, MultiItineraryDayPresenter createFensaRioDayPresenter) {
        instance.createFensaRioDayPresenter = createFensaRioDayPresenter;
    }

    public static void injectPreferences(CreateFensaRioDayActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
