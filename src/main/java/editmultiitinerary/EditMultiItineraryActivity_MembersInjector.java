/*
 * Four static setters fill the multi-day edit activity's presenter, UI helper, preferences and
 * framework helper fields, one per call; nothing is validated or read back, so a null argument is
 * stored and a repeat call replaces the earlier value.
 */
package editmultiitinerary;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.UiHelper;
import app.itinerary.edit2.EditMultiItineraryPresenter;
import com.evritra.londonguide.feature.itineraries.multi.edit.EditMultiItineraryActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of EditMultiItineraryActivity, as DaggerAppComponent calls them.
 */
public final class EditMultiItineraryActivity_MembersInjector {
    private EditMultiItineraryActivity_MembersInjector() {}

    public static void injectPresenter(EditMultiItineraryActivity instance, EditMultiItineraryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(EditMultiItineraryActivity instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }

    /**
     * The AppPreferences argument is kept in the field sharedPreferences.
     */
    public static void injectPreferences(EditMultiItineraryActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectImageLoader(EditMultiItineraryActivity instance, AndroidFrameworkHelper androidFrameworkHelper) {
        instance.androidFrameworkHelper = androidFrameworkHelper;
    }
}
