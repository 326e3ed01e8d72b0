/*
 * Writes injected dependencies into CategoryActivity's public fields, one static call per field.
 * Each call only assigns, with no null check, so calls may come in any order and a repeat replaces
 * the value.
 */
package category;

import app.helpers.OnboardingFactory;
import app.helpers.ShareLinkBuilder;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.category.CategoryActivity;

/**
 * Sets the injected fields of CategoryActivity, as DaggerAppComponent calls it.
 */
public final class CategoryActivity_MembersInjector {

  private CategoryActivity_MembersInjector() {
  }

  public static void injectPresenter(CategoryActivity activity, CategoryPresenter value) {
    activity.categoryPresenter = value;
  }

  /**
   * The OnboardingFactory lands in the field named categoryHelper.
   */
  public static void injectLocationHelper(CategoryActivity activity, OnboardingFactory value) {
    activity.categoryHelper = value;
  }

  public static void injectShareHelper(CategoryActivity activity, ShareLinkBuilder value) {
    activity.shareHelper = value;
  }

  public static void injectUiHelper(CategoryActivity activity, UiHelper value) {
    activity.viewHelper = value;
  }
}
