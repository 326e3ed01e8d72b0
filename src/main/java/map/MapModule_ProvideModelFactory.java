/*
 * Static factory that asks a MapRepositoryFactory for the map's PoiRepository, passing along the
 * API client, scheduler provider and local data store.
 */
package map;

import app.map.MapRepositoryFactory;
import app.map.PoiRepository;
import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * The repository of the map module (MapRepositoryFactory), as DaggerAppComponent asks for it.
 */
public final class MapModule_ProvideModelFactory {

  private MapModule_ProvideModelFactory() {
  }

  public static PoiRepository provideModel(MapRepositoryFactory module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore) {
    // No caching happens here, so whatever createRepository returns is handed back as it is.
    return module.createRepository(visitLondonApi, schedulerProvider, localDataStore);
  }
}
