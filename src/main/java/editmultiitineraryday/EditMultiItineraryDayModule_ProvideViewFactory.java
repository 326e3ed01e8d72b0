/*
 * A stateless static pass-through: provideView returns the module's getView result directly, and
 * the private constructor keeps the class from being instantiated elsewhere.
 */
package editmultiitineraryday;

import app.itinerary.journey.EditMultiItineraryDayModule;
import app.itinerary.journey.EditMultiItineraryDayView;

/**
 * Hands DaggerAppComponent the view that EditMultiItineraryDayModule holds.
 */
public final class EditMultiItineraryDayModule_ProvideViewFactory {
    private EditMultiItineraryDayModule_ProvideViewFactory() {}

    public static EditMultiItineraryDayView provideView(EditMultiItineraryDayModule module) {
        return module.getView();
    }
}
