/*
 * A static pass-through with no state: provideView returns exactly what the module's getView
 * yields, and a null module throws NullPointerException at that call.
 */
package createmultiitineraryday;

import app.itinerary5.MultiItineraryDayModule;
import app.itinerary5.MultiItineraryDayView;

/**
 * Hands DaggerAppComponent the view that MultiItineraryDayModule holds.
 */
public final class CreateMultiItineraryDayModule_ProvideViewFactory {
    private CreateMultiItineraryDayModule_ProvideViewFactory() {}

    public static MultiItineraryDayView provideView(MultiItineraryDayModule module) {
        return module.getView();
    }
}
