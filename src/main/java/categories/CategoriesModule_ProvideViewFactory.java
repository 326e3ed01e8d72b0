package categories;

import app.categories.CategoriesModule;
import app.categories.CategoriesView;

/**
 * The view of CategoriesModule, as DaggerAppComponent asks for it.
 */
public final class CategoriesModule_ProvideViewFactory {

  private CategoriesModule_ProvideViewFactory() {
  }

  public static CategoriesView provideView(CategoriesModule module) {
    return module.provideView();
  }
}
