/*
 * Static setters that put a MultiItineraryDayPresenter and AppPreferences into
 * CreateMultiItineraryDayActivity's fields. Nothing is stored here, and the private constructor
 * prevents instances.
 */
package createmultiitineraryday;

import app.itinerary5.MultiItineraryDayPresenter;
import com.evritra.londonguide.feature.itineraries.multi.create.day.CreateMultiItineraryDayActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of CreateMultiItineraryDayActivity, as DaggerAppComponent calls them.
 */
public final class CreateMultiItineraryDayActivity_MembersInjector {
    private CreateMultiItineraryDayActivity_MembersInjector() {}

    /**
     * Plain field assignment with no null check, so passing null leaves the field null and a later
     * call replaces the earlier presenter.
     */
    public static void injectPresenter(CreateMultiItineraryDayActivity instance, MultiItineraryDayPresenter createMultiItineraryDayPresenter) {
        instance.createMultiItineraryDayPresenter = createMultiItineraryDayPresenter;
    }

    public static void injectPreferences(CreateMultiItineraryDayActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
