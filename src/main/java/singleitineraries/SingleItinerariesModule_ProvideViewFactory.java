/*
 * Asks the module for its view on every call and keeps no copy, so callers get what the module
 * holds then.
 */
package singleitineraries;

import itineraries.ItinerariesModule;
import itineraries.SingleItinerariesView;

/**
 * Hands DaggerAppComponent the view that ItinerariesModule holds.
 */
public final class SingleItinerariesModule_ProvideViewFactory {
    private SingleItinerariesModule_ProvideViewFactory() {}

    public static SingleItinerariesView provideView(ItinerariesModule module) {
        return module.getGetView();
    }
}
