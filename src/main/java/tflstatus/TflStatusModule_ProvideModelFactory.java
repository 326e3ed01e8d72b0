package tflstatus;

import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The data source of TflStatusModule, as DaggerAppComponent asks for it: a new one on each call.
 */
public final class TflStatusModule_ProvideModelFactory {

  private TflStatusModule_ProvideModelFactory() {
  }

  public static TflStatusSource provideModel(TflStatusModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore database, AppPreferences sharedPreferences) {
    return module.createDataSource(visitLondonApi, schedulerProvider, database, sharedPreferences);
  }
}
