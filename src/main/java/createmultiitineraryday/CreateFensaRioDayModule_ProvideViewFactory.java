package createmultiitineraryday;

import app.itinerary5.AlleRenModule;
import app.itinerary5.AlleRenView;

/**
 * Hands DaggerAppComponent the view that AlleRenModule holds.
 */
public final class CreateFensaRioDayModule_ProvideViewFactory {
    private CreateFensaRioDayModule_ProvideViewFactory() {}

    public static AlleRenView provideView(AlleRenModule module) {
        return module.getView();
    }
}
