/*
 * Two static setters store the presenter and the UI helper in the followed-list activity's fields;
 * they never read or check a field, so either may run first and a second call replaces the value.
 */
package followedlist;

import app.helpers.UiHelper;
import com.evritra.londonguide.feature.itineraries.single.followedlist.FollowedListActivity;

/**
 * Sets the injected fields of FollowedListActivity, as DaggerAppComponent calls them.
 */
public final class FollowedListActivity_MembersInjector {
    private FollowedListActivity_MembersInjector() {}

    public static void injectPresenter(FollowedListActivity instance, FollowedListPresenter followedListPresenter) {
        instance.followedListPresenter = followedListPresenter;
    }

    public static void injectUiHelper(FollowedListActivity instance, UiHelper viewHelper) {
        instance.viewHelper = viewHelper;
    }
}
