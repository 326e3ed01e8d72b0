/*
 * Passes the API, scheduler provider and local store unchanged to CollectionListModule.createStore
 * and returns the CollectionStore it returns.
 */
package collectionlist;

import app.collection.CollectionListModule;
import app.collection.CollectionStore;
import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * The store of CollectionListModule, as DaggerAppComponent asks for it.
 */
public final class CollectionListModule_ProvideModelFactory {

  private CollectionListModule_ProvideModelFactory() {
  }

  /**
   * Keeps no state, so reuse of one store is left to the module or the caller.
   */
  public static CollectionStore provideModel(CollectionListModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore) {
    return module.createStore(visitLondonApi, schedulerProvider, localDataStore);
  }
}
