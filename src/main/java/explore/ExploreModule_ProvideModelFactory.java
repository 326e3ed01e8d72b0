/*
 * Passes the VisitLondonApi client, scheduler provider, local store and preferences, in that
 * order, to the module's createDataSource and returns the CollectionsDataSource as given; this
 * class keeps no state.
 */
package explore;

import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The data source of ExploreModule, as DaggerAppComponent asks for it.
 */
public final class ExploreModule_ProvideModelFactory {

  private ExploreModule_ProvideModelFactory() {
  }

  public static CollectionsDataSource provideModel(ExploreModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore, AppPreferences appPreferences) {
    return module.createDataSource(visitLondonApi, schedulerProvider, localDataStore, appPreferences);
  }
}
