/*
 * Two static setters store the SaveToItineraryPresenter and AppPreferences in
 * SaveToItineraryFragment's saveToItineraryPresenter and sharedPreferences fields, writing each
 * value directly with no null check.
 */
package savetoitinerary;

import com.evritra.londonguide.feature.itineraries.save.itinerary.SaveToItineraryFragment;
import preferences.AppPreferences;

/**
 * Sets the injected fields of SaveToItineraryFragment, as DaggerAppComponent calls them.
 */
public final class SaveToItineraryFragment_MembersInjector {
    private SaveToItineraryFragment_MembersInjector() {}

    /**
     * A later call overwrites the presenter; clearView is not called on the previous one.
     */
    public static void injectPresenter(SaveToItineraryFragment instance, SaveToItineraryPresenter saveToItineraryPresenter) {
        instance.saveToItineraryPresenter = saveToItineraryPresenter;
    }

    public static void injectPreferences(SaveToItineraryFragment instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
