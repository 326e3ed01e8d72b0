/*
 * Static setters that write the presenter and UiHelper into a MultiItinerariesFragment's fields.
 * Each is independent of the other, so they may run in any order.
 */
package multiitineraries;

import app.helpers.UiHelper;
import app.itineraries.MultiItinerariesPresenter;
import com.evritra.londonguide.feature.itineraries.multi.MultiItinerariesFragment;

/**
 * Sets the injected fields of MultiItinerariesFragment, as DaggerAppComponent calls them.
 */
public final class MultiItinerariesFragment_MembersInjector {
    private MultiItinerariesFragment_MembersInjector() {}

    public static void injectPresenter(MultiItinerariesFragment instance, MultiItinerariesPresenter multiItinerariesPresenter) {
        instance.multiItinerariesPresenter = multiItinerariesPresenter;
    }

    /**
     * The UiHelper lands in the field named viewHelper.
     */
    public static void injectUiHelper(MultiItinerariesFragment instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }
}
