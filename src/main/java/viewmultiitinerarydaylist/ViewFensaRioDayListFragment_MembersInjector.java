package viewmultiitinerarydaylist;

import app.helpers.UiHelper;
import app.itinerary.MultiItineraryDayListPresenter;
import com.evritra.londonguide.feature.itineraries.multi.view.day.list.ViewFensaRioDayListFragment;

/**
 * Sets the injected fields of ViewFensaRioDayListFragment, as DaggerAppComponent calls them.
 */
public final class ViewFensaRioDayListFragment_MembersInjector {
    private ViewFensaRioDayListFragment_MembersInjector() {}

    public static void injectPresenter(ViewFensaRioDayListFragment instance, MultiItineraryDayListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(ViewFensaRioDayListFragment instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }
}
