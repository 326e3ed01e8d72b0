/*
 * Two static setters write the SingleItinerariesPresenter and UiHelper straight into
 * SingleItinerariesFragment's singleItinerariesPresenter and viewHelper fields. Neither checks for
 * null, and a repeated call overwrites the earlier value.
 */
package singleitineraries;

import app.helpers.UiHelper;
import com.evritra.londonguide.feature.itineraries.single.SingleItinerariesFragment;
import itineraries.SingleItinerariesPresenter;

/**
 * Sets the injected fields of SingleItinerariesFragment, as DaggerAppComponent calls them.
 */
public final class SingleItinerariesFragment_MembersInjector {
    /**
     * Not instantiable outside the class.
     */
    private SingleItinerariesFragment_MembersInjector() {}

    public static void injectPresenter(SingleItinerariesFragment instance, SingleItinerariesPresenter singleItinerariesPresenter) {
        instance.singleItinerariesPresenter = singleItinerariesPresenter;
    }

    public static void injectUiHelper(SingleItinerariesFragment instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }
}
