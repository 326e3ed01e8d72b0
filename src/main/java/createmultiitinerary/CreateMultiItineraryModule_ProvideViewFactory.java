/*
 * Returns the CreateMultiItineraryView that the module's getCreateMultiItineraryView gives back,
 * through a static method on a class with a private constructor.
 */
package createmultiitinerary;

import multiitinerary.CreateMultiItineraryModule;
import multiitinerary.CreateMultiItineraryView;

/**
 * Hands DaggerAppComponent the view that CreateMultiItineraryModule holds.
 */
public final class CreateMultiItineraryModule_ProvideViewFactory {
    private CreateMultiItineraryModule_ProvideViewFactory() {}

    public static CreateMultiItineraryView provideView(CreateMultiItineraryModule module) {
        return module.getCreateMultiItineraryView();
    }
}
