package alravel;

import app.helpers.AndroidFrameworkHelper;
import com.evritra.londonguide.feature.itineraries.multi.alravel.AlraVelAdapter;

/**
 * Sets the injected fields of AlraVelAdapter, as DaggerAppComponent calls them.
 */
public final class AlraVelAdapter_MembersInjector {
    private AlraVelAdapter_MembersInjector() {}

    public static void injectImageLoader(AlraVelAdapter instance, AndroidFrameworkHelper androidFrameworkHelper) {
        instance.androidFrameworkHelper = androidFrameworkHelper;
    }
}
