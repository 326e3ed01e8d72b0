/*
 * Static setters assign a notification helper and app preferences directly to the service's
 * fields, so those fields must be visible to this class.
 */
package bridges;

import app.helpers.NotificationHelper;
import com.evritra.londonguide.feature.bridges.BridgesStatusCheckIntentService;
import preferences.AppPreferences;

/**
 * Sets the injected fields of BridgesStatusCheckIntentService, as DaggerAppComponent calls it.
 */
public final class BridgesStatusCheckIntentService_MembersInjector {

  /**
   * The private constructor blocks instantiation; only the static methods are used.
   */
  private BridgesStatusCheckIntentService_MembersInjector() {
  }

  public static void injectNotificationHelper(BridgesStatusCheckIntentService service, NotificationHelper value) {
    service.notificationHelper = value;
  }

  public static void injectPreferences(BridgesStatusCheckIntentService service, AppPreferences value) {
    service.sharedPreferences = value;
  }
}
