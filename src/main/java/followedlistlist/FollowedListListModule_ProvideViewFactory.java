/*
 * Returns the module's getView result untouched; nothing is stored here, so every call asks the
 * module again.
 */
package followedlistlist;

import followedlist2.FollowedListListModule;
import followedlist2.FollowedListListView;

/**
 * Hands DaggerAppComponent the view that FollowedListListModule holds.
 */
public final class FollowedListListModule_ProvideViewFactory {
    private FollowedListListModule_ProvideViewFactory() {}

    public static FollowedListListView provideView(FollowedListListModule module) {
        return module.getView();
    }
}
