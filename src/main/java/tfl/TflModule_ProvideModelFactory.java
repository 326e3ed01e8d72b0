package tfl;

import app.tfl.TflModule;
import app.tfl.TflRepository;
import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The data source of TflModule, as DaggerAppComponent asks for it: a new one on each call.
 */
public final class TflModule_ProvideModelFactory {

  private TflModule_ProvideModelFactory() {
  }

  public static TflRepository provideModel(TflModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore database, AppPreferences sharedPreferences) {
    return module.provideRepository(visitLondonApi, schedulerProvider, database, sharedPreferences);
  }
}
