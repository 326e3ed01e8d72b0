package saveto;

import app.saveto.SaveToViewPresenter;
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity;

/**
 * Sets the injected fields of SaveToActivity, as DaggerAppComponent calls them.
 */
public final class SaveToActivity_MembersInjector {
    private SaveToActivity_MembersInjector() {}

    public static void injectPresenter(SaveToActivity instance, SaveToViewPresenter saveToPresenter) {
        instance.saveToPresenter = saveToPresenter;
    }
}
