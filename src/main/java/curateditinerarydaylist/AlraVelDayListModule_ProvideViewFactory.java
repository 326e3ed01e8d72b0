package curateditinerarydaylist;

import app.itinerary7.AlraVelDayListModule;
import app.itinerary7.AlraVelDayListView;

/**
 * Hands DaggerAppComponent the view that AlraVelDayListModule holds.
 */
public final class AlraVelDayListModule_ProvideViewFactory {
    private AlraVelDayListModule_ProvideViewFactory() {}

    public static AlraVelDayListView provideView(AlraVelDayListModule module) {
        return module.provideView();
    }
}
