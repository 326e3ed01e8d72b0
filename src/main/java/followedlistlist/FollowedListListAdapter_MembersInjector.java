/*
 * Two static setters fill the adapter's framework helper and preferences fields; they do not
 * depend on each other, and neither checks its argument, so a null is stored as is.
 */
package followedlistlist;

import app.helpers.AndroidFrameworkHelper;
import com.evritra.londonguide.feature.itineraries.single.followedlist.list.FollowedListListAdapter;
import preferences.AppPreferences;

/**
 * Sets the injected fields of FollowedListListAdapter, as DaggerAppComponent calls them.
 */
public final class FollowedListListAdapter_MembersInjector {
    private FollowedListListAdapter_MembersInjector() {}

    public static void injectImageLoader(FollowedListListAdapter instance, AndroidFrameworkHelper androidFrameworkHelper) {
        instance.androidFrameworkHelper = androidFrameworkHelper;
    }

    /**
     * The AppPreferences argument is kept in the field sharedPreferences.
     */
    public static void injectPreferences(FollowedListListAdapter instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
