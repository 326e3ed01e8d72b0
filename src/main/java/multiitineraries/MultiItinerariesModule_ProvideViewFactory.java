/*
 * provideView forwards to MultiItinerariesModule.getView and returns its view unchanged; the class
 * has no state and no instances.
 */
package multiitineraries;

import app.itineraries.MultiItinerariesModule;
import app.itineraries.MultiItinerariesView;

/**
 * Hands DaggerAppComponent the view that MultiItinerariesModule holds.
 */
public final class MultiItinerariesModule_ProvideViewFactory {
    private MultiItinerariesModule_ProvideViewFactory() {}

    public static MultiItinerariesView provideView(MultiItinerariesModule module) {
        return module.getView();
    }
}
