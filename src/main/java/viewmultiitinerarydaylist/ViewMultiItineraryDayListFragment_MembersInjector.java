/*
 * Two static setters assign the presenter and the UI helper into fields of the given fragment,
 * directly and without checks; each writes its own field, so they can run in any order.
 */
package viewmultiitinerarydaylist;

import app.helpers.UiHelper;
import app.itinerary.MultiItineraryDayListPresenter;
import com.evritra.londonguide.feature.itineraries.multi.view.day.list.ViewMultiItineraryDayListFragment;

/**
 * Sets the injected fields of ViewMultiItineraryDayListFragment, as DaggerAppComponent calls them.
 */
public final class ViewMultiItineraryDayListFragment_MembersInjector {
    private ViewMultiItineraryDayListFragment_MembersInjector() {}

    public static void injectPresenter(ViewMultiItineraryDayListFragment instance, MultiItineraryDayListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(ViewMultiItineraryDayListFragment instance, UiHelper viewHelper) {
        // The UiHelper goes into viewHelper.
        instance.viewHelper = viewHelper;
    }
}
