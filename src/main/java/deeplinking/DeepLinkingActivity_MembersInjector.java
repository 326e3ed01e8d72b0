/*
 * Three static setters, each writing one argument into one activity field with no check or
 * read-back; they are independent of one another, so the order of calls does not matter and a
 * repeated call keeps only the last value.
 */
package deeplinking;

import analytics.AnalyticsTracker;
import app.helpers.AndroidFrameworkHelper;
import com.evritra.londonguide.feature.deeplinking.DeepLinkingActivity;

/**
 * Sets the injected fields of DeepLinkingActivity, as DaggerAppComponent calls it.
 */
public final class DeepLinkingActivity_MembersInjector {

  private DeepLinkingActivity_MembersInjector() {
  }

  public static void injectPresenter(DeepLinkingActivity activity, DeepLinkingPresenter value) {
    activity.deepLinkingPresenter = value;
  }

  public static void injectAnalyticsManager(DeepLinkingActivity activity, AnalyticsTracker value) {
    activity.analyticsTracker = value;
  }

  public static void injectImageLoader(DeepLinkingActivity activity, AndroidFrameworkHelper value) {
    activity.androidFrameworkHelper = value;
  }
}
