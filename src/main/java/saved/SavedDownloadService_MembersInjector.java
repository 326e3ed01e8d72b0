/*
 * Two static setters store the NotificationHelper and AndroidFrameworkHelper in
 * SavedDownloadService's fields of the same names. Each writes its argument directly, so a null or
 * a repeated call simply overwrites the field.
 */
package saved;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.NotificationHelper;
import com.evritra.londonguide.feature.saved.SavedDownloadService;

/**
 * Sets the injected fields of SavedDownloadService, as DaggerAppComponent calls them.
 */
public final class SavedDownloadService_MembersInjector {
    /**
     * Not instantiable outside the class; both methods are static.
     */
    private SavedDownloadService_MembersInjector() {}

    public static void injectNotificationHelper(SavedDownloadService instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectImageLoader(SavedDownloadService instance, AndroidFrameworkHelper androidFrameworkHelper) {
        instance.androidFrameworkHelper = androidFrameworkHelper;
    }
}
