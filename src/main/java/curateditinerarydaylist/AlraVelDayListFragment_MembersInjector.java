package curateditinerarydaylist;

import app.itinerary7.AlraVelDayListPresenter;
import com.evritra.londonguide.feature.itineraries.multi.alravel.day.list.AlraVelDayListFragment;

/**
 * Sets the injected fields of AlraVelDayListFragment, as DaggerAppComponent calls them.
 */
public final class AlraVelDayListFragment_MembersInjector {
    private AlraVelDayListFragment_MembersInjector() {}

    public static void injectPresenter(AlraVelDayListFragment instance, AlraVelDayListPresenter presenter) {
        instance.presenter = presenter;
    }
}
