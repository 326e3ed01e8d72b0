/*
 * Builds the nearby data source by passing the API, scheduler, local store and preferences, in
 * that order, to NearbyModule.provideDataSource. Whatever that method returns, new or shared, is
 * handed back as is.
 */
package nearby;

import app.nearby.NearbyDataSource;
import app.nearby.NearbyModule;
import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The data source of NearbyModule, as DaggerAppComponent asks for it.
 */
public final class NearbyModule_ProvideModelFactory {

  private NearbyModule_ProvideModelFactory() {
  }

  /**
   * Adds no checks or caching, so each call reaches the module once.
   */
  public static NearbyDataSource provideModel(NearbyModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore, AppPreferences appPreferences) {
    return module.provideDataSource(visitLondonApi, schedulerProvider, localDataStore, appPreferences);
  }
}
