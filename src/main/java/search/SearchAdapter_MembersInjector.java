package search;

import com.evritra.londonguide.feature.search.SearchAdapter;
import guide.storage.LocalDataStore;

/**
 * Sets the injected fields of SearchAdapter, as DaggerAppComponent calls it.
 */
public final class SearchAdapter_MembersInjector {

  private SearchAdapter_MembersInjector() {
  }

  public static void injectDatabase(SearchAdapter adapter, LocalDataStore value) {
    adapter.database = value;
  }
}
