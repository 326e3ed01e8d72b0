/*
 * Static setters that write NavigationActivity's injected dependencies directly into its fields.
 * Several method names differ from the field and type they fill.
 */
package navigation;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.BeaconTrackingUploader;
import app.helpers.OnboardingFactory;
import app.helpers.ReviewPromptTracker;
import app.navigation.NavigationPresenter;
import com.evritra.londonguide.feature.navigation.NavigationActivity;
import preferences.AppPreferences;

/**
 * Sets the injected fields of NavigationActivity, as DaggerAppComponent calls it.
 */
public final class NavigationActivity_MembersInjector {

  /**
   * No instances; every member is static.
   */
  private NavigationActivity_MembersInjector() {
  }

  public static void injectPresenter(NavigationActivity activity, NavigationPresenter value) {
    activity.navigationPresenter = value;
  }

  /**
   * injectNetworkHelper stores the BeaconTrackingUploader value in bottomNavHelper.
   */
  public static void injectNetworkHelper(NavigationActivity activity, BeaconTrackingUploader value) {
    activity.bottomNavHelper = value;
  }

  /**
   * injectPreferences stores the AppPreferences value in sharedPreferences.
   */
  public static void injectPreferences(NavigationActivity activity, AppPreferences value) {
    activity.sharedPreferences = value;
  }

  /**
   * injectReviewPromptTracker stores its value in appRatingHelper.
   */
  public static void injectReviewPromptTracker(NavigationActivity activity, ReviewPromptTracker value) {
    activity.appRatingHelper = value;
  }

  /**
   * injectImageLoader stores the AndroidFrameworkHelper value in androidFrameworkHelper.
   */
  public static void injectImageLoader(NavigationActivity activity, AndroidFrameworkHelper value) {
    activity.androidFrameworkHelper = value;
  }

  /**
   * injectLocationHelper stores the OnboardingFactory value in onboardingHelper.
   */
  public static void injectLocationHelper(NavigationActivity activity, OnboardingFactory value) {
    activity.onboardingHelper = value;
  }
}
