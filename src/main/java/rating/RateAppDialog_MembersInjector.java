/*
 * Three static setters write the analytics tracker, review prompt tracker and
 * AndroidFrameworkHelper into RateAppDialog's analytics, appRatingHelper and
 * androidFrameworkHelper fields, one field each, with no checks.
 */
package rating;

import analytics.AnalyticsTracker;
import app.helpers.AndroidFrameworkHelper;
import app.helpers.ReviewPromptTracker;
import app.ratedialog.RateAppDialog;

/**
 * Sets the injected fields of RateAppDialog, as DaggerAppComponent calls it.
 */
public final class RateAppDialog_MembersInjector {

  private RateAppDialog_MembersInjector() {
  }

  public static void injectAnalyticsManager(RateAppDialog dialog, AnalyticsTracker value) {
    dialog.analytics = value;
  }

  public static void injectReviewPromptTracker(RateAppDialog dialog, ReviewPromptTracker value) {
    dialog.appRatingHelper = value;
  }

  /**
   * Fills androidFrameworkHelper, the field whose type matches the argument.
   */
  public static void injectImageLoader(RateAppDialog dialog, AndroidFrameworkHelper value) {
    dialog.androidFrameworkHelper = value;
  }
}
