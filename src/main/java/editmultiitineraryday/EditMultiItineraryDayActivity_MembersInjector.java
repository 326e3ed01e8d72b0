/*
 * Two static setters, one storing the day presenter and one the preferences in the activity's
 * fields; each call writes one field without reading it, so they can run in either order and the
 * last call wins.
 */
package editmultiitineraryday;

import app.itinerary.journey.EditMultiItineraryDayPresenter;
import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditMultiItineraryDayActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of EditMultiItineraryDayActivity, as DaggerAppComponent calls them.
 */
public final class EditMultiItineraryDayActivity_MembersInjector {
    private EditMultiItineraryDayActivity_MembersInjector() {}

    public static void injectPresenter(EditMultiItineraryDayActivity instance, EditMultiItineraryDayPresenter editMultiItineraryDayPresenter) {
        instance.editMultiItineraryDayPresenter = editMultiItineraryDayPresenter;
    }

    public static void injectPreferences(EditMultiItineraryDayActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
