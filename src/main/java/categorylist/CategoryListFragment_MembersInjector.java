/*
 * Assigns the fragment's presenter and UI helper by direct writes to its public fields, with no
 * checks. A repeated call overwrites the earlier value.
 */
package categorylist;

import app.category.CategoryListPresenter;
import app.helpers.UiHelper;
import com.evritra.londonguide.feature.category.list.CategoryListFragment;

/**
 * Sets the injected fields of CategoryListFragment, as DaggerAppComponent calls it.
 */
public final class CategoryListFragment_MembersInjector {

  private CategoryListFragment_MembersInjector() {
  }

  public static void injectPresenter(CategoryListFragment fragment, CategoryListPresenter value) {
    fragment.categoryListPresenter = value;
  }

  /**
   * Sets the field named viewHelper.
   */
  public static void injectUiHelper(CategoryListFragment fragment, UiHelper value) {
    fragment.viewHelper = value;
  }
}
