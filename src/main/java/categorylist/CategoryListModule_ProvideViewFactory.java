package categorylist;

import app.category.CategoryListModule;
import app.category.CategoryListView;

/**
 * The view of CategoryListModule, as DaggerAppComponent asks for it.
 */
public final class CategoryListModule_ProvideViewFactory {

  private CategoryListModule_ProvideViewFactory() {
  }

  public static CategoryListView provideView(CategoryListModule module) {
    return module.getView();
  }
}
