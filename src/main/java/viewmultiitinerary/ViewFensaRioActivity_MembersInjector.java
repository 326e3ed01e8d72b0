package viewmultiitinerary;

import app.helpers.UiHelper;
import app.itinerary8.FensaRioPresenter;
import com.evritra.londonguide.feature.itineraries.multi.view.ViewFensaRioActivity;

/**
 * Sets the injected fields of ViewFensaRioActivity, as DaggerAppComponent calls them.
 */
public final class ViewFensaRioActivity_MembersInjector {
    private ViewFensaRioActivity_MembersInjector() {}

    public static void injectPresenter(ViewFensaRioActivity instance, FensaRioPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUiHelper(ViewFensaRioActivity instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }
}
