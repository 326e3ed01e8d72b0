/*
 * Three static setters each assign one value into a field of the given fragment; because each
 * writes its own field, they may run in any order.
 */
package viewitinerarylist;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.itineraries.single.view.list.ViewItineraryListFragment;
import itinerary.ItineraryListPresenter;

/**
 * Sets the injected fields of ViewItineraryListFragment, as DaggerAppComponent calls them.
 */
public final class ViewItineraryListFragment_MembersInjector {
    private ViewItineraryListFragment_MembersInjector() {}

    public static void injectPresenter(ViewItineraryListFragment instance, ItineraryListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(ViewItineraryListFragment instance, UiHelper viewHelper) {
        // The UiHelper goes into viewHelper.
        instance.viewHelper = viewHelper;
    }

    public static void injectImageLoader(ViewItineraryListFragment instance, AndroidFrameworkHelper analytics) {
        // injectImageLoader stores the AndroidFrameworkHelper in the fragment's field named
        // analytics, so code reading that field gets this helper.
        instance.analytics = analytics;
    }
}
