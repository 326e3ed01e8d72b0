/*
 * Three static setters store the followedlist2 presenter, the UI helper and the framework helper
 * in the fragment's fields; each write is independent and unchecked, so order does not matter and
 * the last value wins.
 */
package followedlistlist;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.itineraries.single.followedlist.list.FollowedListListFragment;
import followedlist2.FollowedListListPresenter;

/**
 * Sets the injected fields of FollowedListListFragment, as DaggerAppComponent calls them.
 */
public final class FollowedListListFragment_MembersInjector {
    private FollowedListListFragment_MembersInjector() {}

    public static void injectPresenter(FollowedListListFragment instance, FollowedListListPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The UiHelper argument goes into the field viewHelper.
     */
    public static void injectUiHelper(FollowedListListFragment instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }

    public static void injectImageLoader(FollowedListListFragment instance, AndroidFrameworkHelper androidFrameworkHelper) {
        instance.androidFrameworkHelper = androidFrameworkHelper;
    }
}
