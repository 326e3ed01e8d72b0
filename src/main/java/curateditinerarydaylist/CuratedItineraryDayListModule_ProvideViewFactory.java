/*
 * A stateless pass-through: provideView here returns the module's own provideView result, so only
 * the module decides which view comes back.
 */
package curateditinerarydaylist;

import app.itinerary7.CuratedItineraryDayListModule;
import app.itinerary7.CuratedItineraryDayListView;

/**
 * Hands DaggerAppComponent the view that CuratedItineraryDayListModule holds.
 */
public final class CuratedItineraryDayListModule_ProvideViewFactory {
    private CuratedItineraryDayListModule_ProvideViewFactory() {}

    public static CuratedItineraryDayListView provideView(CuratedItineraryDayListModule module) {
        return module.provideView();
    }
}
