/*
 * Returns the CreateItineraryView that the module's getView hands back, unchanged, through a
 * static method on a class that cannot be instantiated.
 */
package createitinerary;

import app.itinerary2.CreateItineraryModule;
import app.itinerary2.CreateItineraryView;

/**
 * Hands DaggerAppComponent the view that CreateItineraryModule holds.
 */
public final class CreateItineraryModule_ProvideViewFactory {
    private CreateItineraryModule_ProvideViewFactory() {}

    public static CreateItineraryView provideView(CreateItineraryModule module) {
        return module.getView();
    }
}
