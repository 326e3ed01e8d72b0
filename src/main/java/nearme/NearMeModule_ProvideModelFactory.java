/*
 * Gets the BeaconRequester by forwarding the API, scheduler, local store and preferences, in that
 * order, to NearMeModule.createRequester.
 */
package nearme;

import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The beacon requester of NearMeModule, as DaggerAppComponent asks for it.
 */
public final class NearMeModule_ProvideModelFactory {

  private NearMeModule_ProvideModelFactory() {
  }

  /**
   * Returns exactly what createRequester returns, null included; nothing is cached here.
   */
  public static BeaconRequester provideModel(NearMeModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore, AppPreferences appPreferences) {
    return module.createRequester(visitLondonApi, schedulerProvider, localDataStore, appPreferences);
  }
}
