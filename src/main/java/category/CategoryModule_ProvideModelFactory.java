/*
 * Hands the four dependencies to CategoryModule.provideDataSource in the order received and
 * returns its CategoryDataSource unchanged.
 */
package category;

import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The data source of CategoryModule, as DaggerAppComponent asks for it.
 */
public final class CategoryModule_ProvideModelFactory {

  private CategoryModule_ProvideModelFactory() {
  }

  /**
   * Holds no state of its own, so whether callers share one data source depends on the module or
   * the caller.
   */
  public static CategoryDataSource provideModel(CategoryModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore, AppPreferences appPreferences) {
    return module.provideDataSource(visitLondonApi, schedulerProvider, localDataStore, appPreferences);
  }
}
