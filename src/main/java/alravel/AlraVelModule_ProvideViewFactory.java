package alravel;

import app.itinerary6.AlraVelModule;
import app.itinerary6.AlraVelView;

/**
 * Hands DaggerAppComponent the view that AlraVelModule holds.
 */
public final class AlraVelModule_ProvideViewFactory {
    private AlraVelModule_ProvideViewFactory() {}

    public static AlraVelView provideView(AlraVelModule module) {
        return module.getAlraVelView();
    }
}
