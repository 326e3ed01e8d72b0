package viewmultiitinerarydaylist;

import app.itinerary.AlleRenListPresenterFactory;
import app.itinerary.AlleRenListView;

/**
 * Hands DaggerAppComponent the view that AlleRenListPresenterFactory holds.
 */
public final class ViewFensaRioDayListModule_ProvideViewFactory {
    private ViewFensaRioDayListModule_ProvideViewFactory() {}

    public static AlleRenListView provideView(AlleRenListPresenterFactory module) {
        return module.getView();
    }
}
