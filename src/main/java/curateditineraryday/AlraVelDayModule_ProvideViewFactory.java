package curateditineraryday;

import alravel.AlraVelDayView;
import alravel.AlraVelDayViewHolder;

/**
 * Hands DaggerAppComponent the view that AlraVelDayViewHolder holds.
 */
public final class AlraVelDayModule_ProvideViewFactory {
    private AlraVelDayModule_ProvideViewFactory() {}

    public static AlraVelDayView provideView(AlraVelDayViewHolder module) {
        return module.getAlraVelDayView();
    }
}
