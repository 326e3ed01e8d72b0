package viewmultiitineraryday;

import multiitineraryday.ViewFensaRioDayModule;
import multiitineraryday.ViewFensaRioDayView;

/**
 * Hands DaggerAppComponent the view that ViewFensaRioDayModule holds.
 */
public final class ViewFensaRioDayModule_ProvideViewFactory {
    private ViewFensaRioDayModule_ProvideViewFactory() {}

    public static ViewFensaRioDayView provideView(ViewFensaRioDayModule module) {
        return module.getView();
    }
}
