/*
 * Eight static setters fill PoiActivity's fields, each writing one value straight into one field
 * without a null check. The field follows the body, not the method: injectReviewPromptTracker sets
 * appRatingHelper, injectDateFormatter sets dateHelper, and injectPoiFormatter stores an
 * AnalyticsHelper in analytics.
 */
package poi;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.DateFormatter;
import app.helpers.ReviewPromptTracker;
import app.helpers.ShareLinkBuilder;
import app.helpers.UiHelper;
import app.poi.mvp.PoiPresenter;
import com.evritra.londonguide.feature.poi.PoiActivity;
import helpers.AnalyticsHelper;
import preferences.AppPreferences;

/**
 * Sets the injected fields of PoiActivity, as DaggerAppComponent calls it.
 */
public final class PoiActivity_MembersInjector {

  /**
   * Not instantiable outside the class; all eight methods are static.
   */
  private PoiActivity_MembersInjector() {
  }

  public static void injectPresenter(PoiActivity activity, PoiPresenter value) {
    activity.poiPresenter = value;
  }

  public static void injectUiHelper(PoiActivity activity, UiHelper value) {
    activity.viewHelper = value;
  }

  public static void injectImageLoader(PoiActivity activity, AndroidFrameworkHelper value) {
    activity.androidFrameworkHelper = value;
  }

  public static void injectDateFormatter(PoiActivity activity, DateFormatter value) {
    activity.dateHelper = value;
  }

  public static void injectShareHelper(PoiActivity activity, ShareLinkBuilder value) {
    activity.shareHelper = value;
  }

  public static void injectReviewPromptTracker(PoiActivity activity, ReviewPromptTracker value) {
    activity.appRatingHelper = value;
  }

  public static void injectPoiFormatter(PoiActivity activity, AnalyticsHelper value) {
    activity.analytics = value;
  }

  /**
   * A second call replaces the stored preferences; the earlier value is simply overwritten.
   */
  public static void injectPreferences(PoiActivity activity, AppPreferences value) {
    activity.sharedPreferences = value;
  }
}
