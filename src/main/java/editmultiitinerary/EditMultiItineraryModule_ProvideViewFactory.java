/*
 * Returns what the module's getEditMultiItineraryView yields, with no state or check here; a null
 * module throws NullPointerException at that call.
 */
package editmultiitinerary;

import app.itinerary.edit2.EditMultiItineraryModule;
import app.itinerary.edit2.EditMultiItineraryView;

/**
 * Hands DaggerAppComponent the view that EditMultiItineraryModule holds.
 */
public final class EditMultiItineraryModule_ProvideViewFactory {
    private EditMultiItineraryModule_ProvideViewFactory() {}

    public static EditMultiItineraryView provideView(EditMultiItineraryModule module) {
        return module.getEditMultiItineraryView();
    }
}
