/*
 * Reads the day view from CuratedItineraryDayViewHolder, whose value is fixed when the holder is
 * constructed, so repeated calls on one holder return the same view.
 */
package curateditineraryday;

import curateditinerary.CuratedItineraryDayView;
import curateditinerary.CuratedItineraryDayViewHolder;

/**
 * Hands DaggerAppComponent the view that CuratedItineraryDayViewHolder holds.
 */
public final class CuratedItineraryDayModule_ProvideViewFactory {
    private CuratedItineraryDayModule_ProvideViewFactory() {}

    public static CuratedItineraryDayView provideView(CuratedItineraryDayViewHolder module) {
        return module.getCuratedItineraryDayView();
    }
}
