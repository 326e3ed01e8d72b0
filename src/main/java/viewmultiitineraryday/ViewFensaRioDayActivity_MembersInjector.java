package viewmultiitineraryday;

import multiitineraryday.ViewFensaRioDayPresenter;
import com.evritra.londonguide.feature.itineraries.multi.view.day.ViewFensaRioDayActivity;

/**
 * Sets the injected fields of ViewFensaRioDayActivity, as DaggerAppComponent calls them.
 */
public final class ViewFensaRioDayActivity_MembersInjector {
    private ViewFensaRioDayActivity_MembersInjector() {}

    public static void injectPresenter(ViewFensaRioDayActivity instance, ViewFensaRioDayPresenter presenter) {
        instance.presenter = presenter;
    }
}
