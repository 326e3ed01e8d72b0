package viewmultiitinerary;

import app.itinerary8.FensaRioModule;
import app.itinerary8.FensaRioView;

/**
 * Hands DaggerAppComponent the view that FensaRioModule holds.
 */
public final class ViewFensaRioModule_ProvideViewFactory {
    private ViewFensaRioModule_ProvideViewFactory() {}

    public static FensaRioView provideView(FensaRioModule module) {
        return module.getViewFensaRioView();
    }
}
