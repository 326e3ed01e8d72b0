package editmultiitinerary;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.UiHelper;
import app.itinerary.edit2.EditFensaRioPresenter;
import com.evritra.londonguide.feature.itineraries.multi.edit.EditFensaRioActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of EditFensaRioActivity, as DaggerAppComponent calls them.
 */
public final class EditFensaRioActivity_MembersInjector {
    private EditFensaRioActivity_MembersInjector() {}

    public static void injectPresenter(EditFensaRioActivity instance, EditFensaRioPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(EditFensaRioActivity instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }

    public static void injectPreferences(EditFensaRioActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectImageLoader(EditFensaRioActivity instance, AndroidFrameworkHelper androidFrameworkHelper) {
        instance.androidFrameworkHelper = androidFrameworkHelper;
    }
}
