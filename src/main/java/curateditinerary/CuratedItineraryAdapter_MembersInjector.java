/*
 * A single static setter writes the given helper straight into the adapter's
 * androidFrameworkHelper field with no check, so a null is stored as is and a later call
 * overwrites it.
 */
package curateditinerary;

import app.helpers.AndroidFrameworkHelper;
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.CuratedItineraryAdapter;

/**
 * Sets the injected fields of CuratedItineraryAdapter, as DaggerAppComponent calls them.
 */
public final class CuratedItineraryAdapter_MembersInjector {
    private CuratedItineraryAdapter_MembersInjector() {}

    public static void injectImageLoader(CuratedItineraryAdapter instance, AndroidFrameworkHelper androidFrameworkHelper) {
        instance.androidFrameworkHelper = androidFrameworkHelper;
    }
}
