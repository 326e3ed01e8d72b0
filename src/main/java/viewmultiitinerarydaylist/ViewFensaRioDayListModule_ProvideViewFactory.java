package viewmultiitinerarydaylist;

import app.itinerary.MultiItineraryDayListPresenterFactory;
import app.itinerary.MultiItineraryDayListView;

/**
 * Hands DaggerAppComponent the view that MultiItineraryDayListPresenterFactory holds.
 */
public final class ViewFensaRioDayListModule_ProvideViewFactory {
    private ViewFensaRioDayListModule_ProvideViewFactory() {}

    public static MultiItineraryDayListView provideView(MultiItineraryDayListPresenterFactory module) {
        return module.getView();
    }
}
