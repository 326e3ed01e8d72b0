package search;

import app.search.SearchModule;
import app.search.SearchView;

/**
 * The view of SearchModule, as DaggerAppComponent asks for it.
 */
public final class SearchModule_ProvideViewFactory {

  private SearchModule_ProvideViewFactory() {
  }

  public static SearchView provideView(SearchModule module) {
    return module.provideView();
  }
}
