/*
 * Three static setters each assign one dependency into a field of the given list adapter without
 * checks; each writes its own field, so the order does not matter.
 */
package viewitinerarylist;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.itineraries.single.view.list.ViewItineraryListAdapter;
import preferences.AppPreferences;

/**
 * Sets the injected fields of ViewItineraryListAdapter, as DaggerAppComponent calls them.
 */
public final class ViewItineraryListAdapter_MembersInjector {
    private ViewItineraryListAdapter_MembersInjector() {}

    public static void injectUiHelper(ViewItineraryListAdapter instance, UiHelper uiHelper) {
        instance.uiHelper = uiHelper;
    }

    public static void injectImageLoader(ViewItineraryListAdapter instance, AndroidFrameworkHelper androidFrameworkHelper) {
        // injectImageLoader fills androidFrameworkHelper.
        instance.androidFrameworkHelper = androidFrameworkHelper;
    }

    public static void injectPreferences(ViewItineraryListAdapter instance, AppPreferences appPreferences) {
        // The AppPreferences lands in appPreferences.
        instance.appPreferences = appPreferences;
    }
}
