/*
 * Five static setters copy values into NearMeActivity's fields, one field per method, with no null
 * checks. The field comes from each body, not the method name: injectImageLoader fills
 * androidFrameworkHelper and injectLocationHelper fills appHelper.
 */
package nearme;

import app.helpers.AndroidFrameworkHelper;
import app.helpers.OnboardingFactory;
import app.helpers.ShareLinkBuilder;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.nearme.NearMeActivity;

/**
 * Sets the injected fields of NearMeActivity, as DaggerAppComponent calls it.
 */
public final class NearMeActivity_MembersInjector {

  /**
   * Not instantiable outside the class; every member is static.
   */
  private NearMeActivity_MembersInjector() {
  }

  public static void injectPresenter(NearMeActivity activity, NearMePresenter value) {
    activity.nearMePresenter = value;
  }

  public static void injectImageLoader(NearMeActivity activity, AndroidFrameworkHelper value) {
    activity.androidFrameworkHelper = value;
  }

  /**
   * Stores the OnboardingFactory in appHelper; a null is kept as given.
   */
  public static void injectLocationHelper(NearMeActivity activity, OnboardingFactory value) {
    activity.appHelper = value;
  }

  public static void injectShareHelper(NearMeActivity activity, ShareLinkBuilder value) {
    activity.shareHelper = value;
  }

  public static void injectUiHelper(NearMeActivity activity, UiHelper value) {
    activity.viewHelper = value;
  }
}
