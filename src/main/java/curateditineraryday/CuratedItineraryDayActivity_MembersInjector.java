/*
 * Writes the given presenter straight into the activity's presenter field; the activity must
 * already exist, and a repeat call replaces the earlier presenter, as nothing is checked or read.
 */
package curateditineraryday;

import curateditinerary.CuratedItineraryDayPresenter;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.CuratedItineraryDayActivity;

/**
 * Sets the injected fields of CuratedItineraryDayActivity, as DaggerAppComponent calls them.
 */
public final class CuratedItineraryDayActivity_MembersInjector {
    private CuratedItineraryDayActivity_MembersInjector() {}

    public static void injectPresenter(CuratedItineraryDayActivity instance, CuratedItineraryDayPresenter presenter) {
        instance.presenter = presenter;
    }
}
