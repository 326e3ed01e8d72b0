/*
 * A lone static setter puts the presenter into the fragment's presenter field with no check; the
 * fragment must be constructed first, and a null argument leaves the field null.
 */
package curateditinerarydaylist;

import app.itinerary7.CuratedItineraryDayListPresenter;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list.CuratedItineraryDayListFragment;

/**
 * Sets the injected fields of CuratedItineraryDayListFragment, as DaggerAppComponent calls them.
 */
public final class CuratedItineraryDayListFragment_MembersInjector {
    private CuratedItineraryDayListFragment_MembersInjector() {}

    public static void injectPresenter(CuratedItineraryDayListFragment instance, CuratedItineraryDayListPresenter presenter) {
        instance.presenter = presenter;
    }
}
