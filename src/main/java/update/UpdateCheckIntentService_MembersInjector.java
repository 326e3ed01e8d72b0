/*
 * Three static setters assign one value each into the service's fields. Each writes a distinct
 * field, so calling one twice only replaces that field's value.
 */
package update;

import app.helpers.NotificationHelper;
import com.evritra.londonguide.feature.update.UpdateCheckIntentService;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;

/**
 * Sets the injected fields of UpdateCheckIntentService, as DaggerAppComponent calls it.
 */
public final class UpdateCheckIntentService_MembersInjector {

  private UpdateCheckIntentService_MembersInjector() {
  }

  public static void injectPreferences(UpdateCheckIntentService service, AppPreferences value) {
    // injectPreferences writes the AppPreferences into sharedPreferences.
    service.sharedPreferences = value;
  }

  public static void injectDatabase(UpdateCheckIntentService service, LocalDataStore value) {
    service.database = value;
  }

  public static void injectNotificationHelper(UpdateCheckIntentService service, NotificationHelper value) {
    service.notificationHelper = value;
  }
}
