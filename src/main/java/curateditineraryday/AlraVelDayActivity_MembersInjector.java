package curateditineraryday;

import alravel.AlraVelDayPresenter;
import com.evritra.londonguide.feature.itineraries.multi.alravel.day.AlraVelDayActivity;

/**
 * Sets the injected fields of AlraVelDayActivity, as DaggerAppComponent calls them.
 */
public final class AlraVelDayActivity_MembersInjector {
    private AlraVelDayActivity_MembersInjector() {}

    public static void injectPresenter(AlraVelDayActivity instance, AlraVelDayPresenter presenter) {
        instance.presenter = presenter;
    }
}
