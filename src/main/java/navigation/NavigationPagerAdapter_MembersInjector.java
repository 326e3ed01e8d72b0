package navigation;

import analytics.AnalyticsTracker;
import app.navigation.InformOfflineMapsDialog;

/**
 * Sets the injected fields of InformOfflineMapsDialog, as DaggerAppComponent calls it.
 */
public final class NavigationPagerAdapter_MembersInjector {

  private NavigationPagerAdapter_MembersInjector() {
  }

  public static void injectAnalyticsManager(InformOfflineMapsDialog dialog, AnalyticsTracker value) {
    dialog.analytics = value;
  }
}
