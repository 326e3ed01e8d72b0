package alravel;

import app.helpers.UiHelper;
import app.itinerary6.AlraVelPresenter;
import com.evritra.londonguide.feature.itineraries.multi.alravel.AlraVelActivity;

/**
 * Sets the injected fields of AlraVelActivity, as DaggerAppComponent calls them.
 */
public final class AlraVelActivity_MembersInjector {
    private AlraVelActivity_MembersInjector() {}

    public static void injectPresenter(AlraVelActivity instance, AlraVelPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(AlraVelActivity instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }
}
