/*
 * Reads the view through the module's getView on each call and keeps no copy of it, so callers get
 * whatever the module holds then.
 */
package viewmultiitineraryday;

import multiitineraryday.ViewMultiItineraryDayModule;
import multiitineraryday.ViewMultiItineraryDayView;

/**
 * Hands DaggerAppComponent the view that ViewMultiItineraryDayModule holds.
 */
public final class ViewMultiItineraryDayModule_ProvideViewFactory {
    private ViewMultiItineraryDayModule_ProvideViewFactory() {}

    public static ViewMultiItineraryDayView provideView(ViewMultiItineraryDayModule module) {
        return module.getView();
    }
}
