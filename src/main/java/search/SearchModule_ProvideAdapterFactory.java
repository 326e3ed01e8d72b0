package search;

import android.content.Context;
import app.search.SearchModule;
import com.evritra.londonguide.feature.search.SearchAdapter;

/**
 * The search adapter of SearchModule, as DaggerAppComponent asks for it.
 */
public final class SearchModule_ProvideAdapterFactory {

  private SearchModule_ProvideAdapterFactory() {
  }

  public static SearchAdapter provideAdapter(SearchModule module, Context context) {
    return module.createAdapter(context);
  }
}
