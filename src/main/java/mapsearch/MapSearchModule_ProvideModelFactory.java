/*
 * Static factory that gets the MapSearchDataSource from MapSearchModule.createDataSource, given
 * the API client, scheduler provider and local data store.
 */
package mapsearch;

import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * The data source of MapSearchModule, as DaggerAppComponent asks for it.
 */
public final class MapSearchModule_ProvideModelFactory {

  private MapSearchModule_ProvideModelFactory() {
  }

  public static MapSearchDataSource provideModel(MapSearchModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore) {
    // The module's result is returned unchanged, with no caching here.
    return module.createDataSource(visitLondonApi, schedulerProvider, localDataStore);
  }
}
