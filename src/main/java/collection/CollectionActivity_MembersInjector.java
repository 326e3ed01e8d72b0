/*
 * Writes the presenter, UI helper, share helper and onboarding factory into CollectionActivity's
 * public fields, one static call each. Every call is a plain assignment, so the order is free and
 * nulls pass through.
 */
package collection;

import app.helpers.OnboardingFactory;
import app.helpers.ShareLinkBuilder;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.collection.CollectionActivity;

/**
 * Sets the injected fields of CollectionActivity, as DaggerAppComponent calls it.
 */
public final class CollectionActivity_MembersInjector {

  private CollectionActivity_MembersInjector() {
  }

  public static void injectPresenter(CollectionActivity activity, CollectionPresenter value) {
    activity.collectionPresenter = value;
  }

  public static void injectUiHelper(CollectionActivity activity, UiHelper value) {
    activity.viewHelper = value;
  }

  public static void injectShareHelper(CollectionActivity activity, ShareLinkBuilder value) {
    activity.shareHelper = value;
  }

  /**
   * The OnboardingFactory goes to the field named onboardingHelper.
   */
  public static void injectLocationHelper(CollectionActivity activity, OnboardingFactory value) {
    activity.onboardingHelper = value;
  }
}
