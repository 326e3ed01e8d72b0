/*
 * Six static setters each assign one argument into one field of the service. None of them reads
 * another field, so they can run in any order.
 */
package themes;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.FileUtils;
import app.helpers.NotificationHelper;
import app.helpers.ThemePinPaths;
import com.evritra.londonguide.feature.themes.ThemesUpdaterIntentService;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;

/**
 * Sets the injected fields of ThemesUpdaterIntentService, as DaggerAppComponent calls it.
 */
public final class ThemesUpdaterIntentService_MembersInjector {

  private ThemesUpdaterIntentService_MembersInjector() {
  }

  public static void injectThemeManager(ThemesUpdaterIntentService service, FileUtils value) {
    // injectThemeManager stores the FileUtils value in storageHelper; this method's name matches
    // neither the field nor the argument type.
    service.storageHelper = value;
  }

  public static void injectThemeIconManager(ThemesUpdaterIntentService service, ThemePinPaths value) {
    // injectThemeIconManager stores the ThemePinPaths value in themesHelper.
    service.themesHelper = value;
  }

  public static void injectImageLoader(ThemesUpdaterIntentService service, AndroidFrameworkHelper value) {
    // injectImageLoader stores the AndroidFrameworkHelper in androidFrameworkHelper.
    service.androidFrameworkHelper = value;
  }

  public static void injectPreferences(ThemesUpdaterIntentService service, AppPreferences value) {
    service.sharedPreferences = value;
  }

  public static void injectDatabase(ThemesUpdaterIntentService service, LocalDataStore value) {
    service.database = value;
  }

  public static void injectNotificationHelper(ThemesUpdaterIntentService service, NotificationHelper value) {
    service.notificationHelper = value;
  }
}
