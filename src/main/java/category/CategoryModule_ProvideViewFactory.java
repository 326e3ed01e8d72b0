package category;



/**
 * The view of CategoryModule, as DaggerAppComponent asks for it.
 */
public final class CategoryModule_ProvideViewFactory {

  private CategoryModule_ProvideViewFactory() {
  }

  public static CategoryView provideView(CategoryModule module) {
    return module.provideView();
  }
}
