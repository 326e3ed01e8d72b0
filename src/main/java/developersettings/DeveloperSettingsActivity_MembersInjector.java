/*
 * Four static setters fill the settings activity's presenter, preferences, UI helper and cache
 * fields, each into its own field with no check; none depends on another, so any order works and
 * the last write wins.
 */
package developersettings;

import app.helpers.UiHelper;
import com.evritra.londonguide.core.developer.settings.DeveloperSettingsActivity;
import okhttp3.Cache;
import preferences.AppPreferences;

/**
 * Sets the injected fields of DeveloperSettingsActivity, as DaggerAppComponent calls it.
 */
public final class DeveloperSettingsActivity_MembersInjector {

  private DeveloperSettingsActivity_MembersInjector() {
  }

  public static void injectPresenter(DeveloperSettingsActivity activity, DeveloperSettingsPresenter value) {
    activity.developerSettingsPresenter = value;
  }

  public static void injectPreferences(DeveloperSettingsActivity activity, AppPreferences value) {
    activity.sharedPreferences = value;
  }

  public static void injectUiHelper(DeveloperSettingsActivity activity, UiHelper value) {
    activity.viewHelper = value;
  }

  /**
   * Stores a reference to the caller's okhttp3 Cache, so the activity and the caller share the
   * same cache object.
   */
  public static void injectCache(DeveloperSettingsActivity activity, Cache value) {
    activity.cache = value;
  }
}
