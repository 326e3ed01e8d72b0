/*
 * Static pass-through that returns the module's provideView result as is; the factory keeps no
 * state and its constructor is private.
 */
package edititinerary;

import app.itinerary.edit.EditItineraryModule;
import app.itinerary.edit.EditItineraryView;

/**
 * Hands DaggerAppComponent the view that EditItineraryModule holds.
 */
public final class EditItineraryModule_ProvideViewFactory {
    private EditItineraryModule_ProvideViewFactory() {}

    public static EditItineraryView provideView(EditItineraryModule module) {
        return module.provideView();
    }
}
