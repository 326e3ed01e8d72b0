package saved;

import analytics.AnalyticsTracker;

/**
 * Sets the injected fields of ConfirmRemoveOfflineMapDialogFragment, as DaggerAppComponent calls them.
 */
public final class SavedListsAdapter_MembersInjector {
    private SavedListsAdapter_MembersInjector() {}

    public static void injectAnalyticsManager(ConfirmRemoveOfflineMapDialogFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
