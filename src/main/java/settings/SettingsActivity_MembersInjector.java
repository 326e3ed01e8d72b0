/*
 * Four static setters write the presenter, AndroidFrameworkHelper, preferences and UiHelper into
 * SettingsActivity's settingsPresenter, androidFrameworkHelper, sharedPreferences and viewHelper
 * fields, in that pairing, each directly and without a null check.
 */
package settings;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.more.settings.SettingsActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of SettingsActivity, as DaggerAppComponent calls it.
 */
public final class SettingsActivity_MembersInjector {

  /**
   * Not instantiable outside the class; all four methods are static.
   */
  private SettingsActivity_MembersInjector() {
  }

  public static void injectPresenter(SettingsActivity activity, SettingsPresenter value) {
    activity.settingsPresenter = value;
  }

  public static void injectImageLoader(SettingsActivity activity, AndroidFrameworkHelper value) {
    activity.androidFrameworkHelper = value;
  }

  /**
   * A repeated call replaces the stored preferences.
   */
  public static void injectPreferences(SettingsActivity activity, AppPreferences value) {
    activity.sharedPreferences = value;
  }

  public static void injectUiHelper(SettingsActivity activity, UiHelper value) {
    activity.viewHelper = value;
  }
}
