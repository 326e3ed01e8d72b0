/*
 * Two static setters write the presenter and the UI helper into fields of the given activity by
 * plain assignment; each touches its own field, so the order of calls does not matter.
 */
package viewmultiitinerary;

import app.helpers.UiHelper;
import app.itinerary8.MultiItineraryPresenter;
import com.evritra.londonguide.feature.itineraries.multi.view.ViewMultiItineraryActivity;

/**
 * Sets the injected fields of ViewMultiItineraryActivity, as DaggerAppComponent calls them.
 */
public final class ViewMultiItineraryActivity_MembersInjector {
    private ViewMultiItineraryActivity_MembersInjector() {}

    public static void injectPresenter(ViewMultiItineraryActivity instance, MultiItineraryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(ViewMultiItineraryActivity instance, UiHelper viewHelper) {
        // The UiHelper lands in viewHelper.
        instance.viewHelper = viewHelper;
    }
}
