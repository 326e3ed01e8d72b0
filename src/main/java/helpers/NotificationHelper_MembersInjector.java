package helpers;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.NotificationHelper;

/**
 * Sets the injected fields of NotificationHelper, as DaggerAppComponent calls it.
 */
public final class NotificationHelper_MembersInjector {

  private NotificationHelper_MembersInjector() {
  }

  public static void injectImageLoader(NotificationHelper notificationHelper, AndroidFrameworkHelper value) {
    notificationHelper.androidFrameworkHelper = value;
  }
}
