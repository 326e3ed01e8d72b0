/*
 * Two static setters assign the presenter and the UI helper into fields of the activity, one field
 * each, so they can be called in either order.
 */
package viewitinerary;

import app.helpers.UiHelper;
import app.itinerary3.ViewItineraryPresenter;
import com.evritra.londonguide.feature.itineraries.single.view.ViewItineraryActivity;

/**
 * Sets the injected fields of ViewItineraryActivity, as DaggerAppComponent calls them.
 */
public final class ViewItineraryActivity_MembersInjector {
    private ViewItineraryActivity_MembersInjector() {}

    public static void injectPresenter(ViewItineraryActivity instance, ViewItineraryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(ViewItineraryActivity instance, UiHelper viewHelper) {
        // The UiHelper lands in viewHelper.
        instance.viewHelper = viewHelper;
    }
}
