/*
 * Two static setters that each write one field of an activity instance directly; they read nothing
 * back and keep no state, so calling either twice leaves the last value in place.
 */
package curateditinerary;

import app.helpers.UiHelper;
import app.itinerary6.CuratedItineraryPresenter;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.CuratedItineraryActivity;

/**
 * Sets the injected fields of CuratedItineraryActivity, as DaggerAppComponent calls them.
 */
public final class CuratedItineraryActivity_MembersInjector {
    private CuratedItineraryActivity_MembersInjector() {}

    public static void injectPresenter(CuratedItineraryActivity instance, CuratedItineraryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(CuratedItineraryActivity instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }
}
