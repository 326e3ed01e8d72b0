/*
 * Reads the view through getViewMultiItineraryView on each call without keeping it, so the caller
 * gets the module's view as it stands then.
 */
package viewmultiitinerary;

import app.itinerary8.MultiItineraryModule;
import app.itinerary8.MultiItineraryView;

/**
 * Hands DaggerAppComponent the view that MultiItineraryModule holds.
 */
public final class ViewMultiItineraryModule_ProvideViewFactory {
    private ViewMultiItineraryModule_ProvideViewFactory() {}

    public static MultiItineraryView provideView(MultiItineraryModule module) {
        return module.getViewMultiItineraryView();
    }
}
