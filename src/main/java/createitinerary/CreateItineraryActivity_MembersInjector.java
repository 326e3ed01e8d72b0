/*
 * Static setters that assign a CreateItineraryPresenter and AppPreferences to
 * CreateItineraryActivity's fields. The injector holds no state, and its private constructor
 * prevents instances.
 */
package createitinerary;

import app.itinerary2.CreateItineraryPresenter;
import com.evritra.londonguide.feature.itineraries.single.create.CreateItineraryActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of CreateItineraryActivity, as DaggerAppComponent calls them.
 */
public final class CreateItineraryActivity_MembersInjector {
    private CreateItineraryActivity_MembersInjector() {}

    /**
     * Writes straight into the field, so it must run before the activity reads
     * createItineraryPresenter.
     */
    public static void injectPresenter(CreateItineraryActivity instance, CreateItineraryPresenter createItineraryPresenter) {
        instance.createItineraryPresenter = createItineraryPresenter;
    }

    public static void injectPreferences(CreateItineraryActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
