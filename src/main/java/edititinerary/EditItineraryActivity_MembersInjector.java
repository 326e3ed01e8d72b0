/*
 * Three static setters fill the edit-itinerary activity's presenter, UI helper and preferences
 * fields, one per call; they neither read nor validate, so a null passes through and repeated
 * calls overwrite.
 */
package edititinerary;

import app.helpers.UiHelper;
import app.itinerary.edit.EditItineraryPresenter;
import com.evritra.londonguide.feature.itineraries.single.edit.EditItineraryActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of EditItineraryActivity, as DaggerAppComponent calls them.
 */
public final class EditItineraryActivity_MembersInjector {
    private EditItineraryActivity_MembersInjector() {}

    public static void injectPresenter(EditItineraryActivity instance, EditItineraryPresenter editItineraryPresenter) {
        instance.editItineraryPresenter = editItineraryPresenter;
    }

    public static void injectUiHelper(EditItineraryActivity instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }

    /**
     * The AppPreferences argument is stored in the field sharedPreferences.
     */
    public static void injectPreferences(EditItineraryActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
