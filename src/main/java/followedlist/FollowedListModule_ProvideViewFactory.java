package followedlist;


/**
 * Hands DaggerAppComponent the view that FollowedListModule holds.
 */
public final class FollowedListModule_ProvideViewFactory {
    private FollowedListModule_ProvideViewFactory() {}

    public static FollowedListView provideView(FollowedListModule module) {
        return module.getView();
    }
}
