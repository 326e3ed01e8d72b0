/*
 * Static setters store the categories presenter and adapter directly in the fragment's fields,
 * without checking the values passed.
 */
package categories;

import app.categories.CategoriesPresenter;
import com.evritra.londonguide.feature.categories.CategoriesAdapter;
import com.evritra.londonguide.feature.categories.CategoriesFragment;

/**
 * Sets the injected fields of CategoriesFragment, as DaggerAppComponent calls it.
 */
public final class CategoriesFragment_MembersInjector {

  /**
   * No instances are made; the constructor is private.
   */
  private CategoriesFragment_MembersInjector() {
  }

  public static void injectPresenter(CategoriesFragment fragment, CategoriesPresenter value) {
    fragment.categoriesPresenter = value;
  }

  public static void injectAdapter(CategoriesFragment fragment, CategoriesAdapter value) {
    fragment.categoriesAdapter = value;
  }
}
