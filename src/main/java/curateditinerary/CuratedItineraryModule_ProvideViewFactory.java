/*
 * Returns whatever the module's getCuratedItineraryView gives and keeps no state of its own; the
 * private constructor leaves the static provideView as the only entry point.
 */
package curateditinerary;

import app.itinerary6.CuratedItineraryModule;
import app.itinerary6.CuratedItineraryView;

/**
 * Hands DaggerAppComponent the view that CuratedItineraryModule holds.
 */
public final class CuratedItineraryModule_ProvideViewFactory {
    private CuratedItineraryModule_ProvideViewFactory() {}

    public static CuratedItineraryView provideView(CuratedItineraryModule module) {
        return module.getCuratedItineraryView();
    }
}
