package createmultiitinerary;

import com.evritra.londonguide.feature.itineraries.multi.create.CreateFensaRioActivity;
import fensario.CreateFensaRioPresenter;
import preferences.AppPreferences;

/**
 * Sets the injected fields of CreateFensaRioActivity, as DaggerAppComponent calls them.
 */
public final class CreateFensaRioActivity_MembersInjector {
    private CreateFensaRioActivity_MembersInjector() {}

    public static void injectPresenter(CreateFensaRioActivity instance, CreateFensaRioPresenter createFensaRioPresenter) {
        instance.createFensaRioPresenter = createFensaRioPresenter;
    }

    public static void injectPreferences(CreateFensaRioActivity instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
