/*
 * Asks the module for its view on every call and keeps no copy, so the caller sees what getView
 * returns at that moment.
 */
package viewitinerary;

import app.itinerary3.ViewItineraryModule;
import app.itinerary3.ViewItineraryView;

/**
 * Hands DaggerAppComponent the view that ViewItineraryModule holds.
 */
public final class ViewItineraryModule_ProvideViewFactory {
    private ViewItineraryModule_ProvideViewFactory() {}

    public static ViewItineraryView provideView(ViewItineraryModule module) {
        return module.getView();
    }
}
