package torrira;

import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The data source of TorriRaModule, as DaggerAppComponent asks for it: a new one on each call.
 */
public final class TorriRaModule_ProvideModelFactory {

  private TorriRaModule_ProvideModelFactory() {
  }

  public static TorriRaSource provideModel(TorriRaModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore database, AppPreferences sharedPreferences) {
    return module.createDataSource(visitLondonApi, schedulerProvider, database, sharedPreferences);
  }
}
