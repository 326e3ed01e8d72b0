/*
 * Forwards the API, scheduler, local store and preferences, in that order, to
 * SearchModule.createRepository and returns its SearchRepository unchanged. No argument is checked
 * here.
 */
package search;

import app.search.SearchModule;
import app.search.SearchRepository;
import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The repository of SearchModule, as DaggerAppComponent asks for it.
 */
public final class SearchModule_ProvideModelFactory {

  /**
   * Not instantiable outside the class; its one method is static.
   */
  private SearchModule_ProvideModelFactory() {
  }

  public static SearchRepository provideModel(SearchModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore, AppPreferences appPreferences) {
    return module.createRepository(visitLondonApi, schedulerProvider, localDataStore, appPreferences);
  }
}
