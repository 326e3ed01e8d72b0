/*
 * Static setters that assign a CreateMultiItineraryPresenter and AppPreferences to
 * CreateMultiItineraryActivity's fields. The class keeps no state, and its private constructor
 * blocks instantiation.
 */
package createmultiitinerary;

import com.evritra.londonguide.feature.itineraries.multi.create.CreateMultiItineraryActivity;
import multiitinerary.CreateMultiItineraryPresenter;
import preferences.AppPreferences;

/**
 * Sets the injected fields of CreateMultiItineraryActivity, as DaggerAppComponent calls them.
 */
public final class CreateMultiItineraryActivity_MembersInjector {
    private CreateMultiItineraryActivity_MembersInjector() {}

    public static void injectPresenter(CreateMultiItineraryActivity instance, CreateMultiItineraryPresenter createMultiItineraryPresenter) {
        instance.createMultiItineraryPresenter = createMultiItineraryPresenter;
    }

    /**
     * The preferences land in the field named sharedPreferences. Each call overwrites any earlier
     * value, and there is no null check.
     */
    public static void injectPreferences(CreateMultiItineraryActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
