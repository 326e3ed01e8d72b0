package zentetra;

import com.evritra.londonguide.feature.itineraries.save.itinerary.ZenteTraFragment;
import preferences.AppPreferences;

/**
 * Sets the injected fields of ZenteTraFragment, as DaggerAppComponent calls them.
 */
public final class ZenteTraFragment_MembersInjector {
    private ZenteTraFragment_MembersInjector() {}

    public static void injectPresenter(ZenteTraFragment instance, ZenteTraPresenter zenteTraPresenter) {
        instance.zenteTraPresenter = zenteTraPresenter;
    }

    public static void injectPreferences(ZenteTraFragment instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
