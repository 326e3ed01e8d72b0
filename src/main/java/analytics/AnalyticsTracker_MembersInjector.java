package analytics;

import preferences.AppPreferences;

/**
 * Sets the injected fields of AnalyticsTracker, as DaggerAppComponent calls it.
 */
public final class AnalyticsTracker_MembersInjector {

  private AnalyticsTracker_MembersInjector() {
  }

  public static void injectPreferences(AnalyticsTracker analyticsTracker, AppPreferences value) {
    analyticsTracker.sharedPreferences = value;
  }
}
