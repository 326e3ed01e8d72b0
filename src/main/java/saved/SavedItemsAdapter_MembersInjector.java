package saved;

import analytics.AnalyticsTracker;

/**
 * Sets the injected fields of ConfirmDownloadDialogFragment, as DaggerAppComponent calls them.
 */
public final class SavedItemsAdapter_MembersInjector {
    private SavedItemsAdapter_MembersInjector() {}

    public static void injectAnalyticsManager(ConfirmDownloadDialogFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
