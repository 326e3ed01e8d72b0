/*
 * Takes the view from the factory through getView on each call and stores nothing, so callers see
 * whatever view the factory holds when asked.
 */
package viewmultiitinerarydaylist;

import app.itinerary.MultiItineraryDayListPresenterFactory;
import app.itinerary.MultiItineraryDayListView;

/**
 * Hands DaggerAppComponent the view that MultiItineraryDayListPresenterFactory holds.
 */
public final class ViewMultiItineraryDayListModule_ProvideViewFactory {
    private ViewMultiItineraryDayListModule_ProvideViewFactory() {}

    public static MultiItineraryDayListView provideView(MultiItineraryDayListPresenterFactory module) {
        return module.getView();
    }
}
