/*
 * Calls provideView on the module each time and stores nothing, so the result is whatever the
 * module holds when asked.
 */
package viewitinerarylist;

import itinerary.ItineraryListModule;
import itinerary.ItineraryListView;

/**
 * Hands DaggerAppComponent the view that ItineraryListModule holds.
 */
public final class ViewItineraryListModule_ProvideViewFactory {
    private ViewItineraryListModule_ProvideViewFactory() {}

    public static ItineraryListView provideView(ItineraryListModule module) {
        return module.provideView();
    }
}
