package tflstatustime;

import app.tflstatus.TflStatusRepository;
import app.tflstatus.TflStatusTimePresenterFactory;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * The data source of TflStatusTimeModule, as DaggerAppComponent asks for it: a new one on each call.
 */
public final class TflStatusTimeModule_ProvideModelFactory {

  private TflStatusTimeModule_ProvideModelFactory() {
  }

  public static TflStatusRepository provideModel(TflStatusTimePresenterFactory module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
    return module.createRepository(tfLUnifiedApi, schedulerProvider, database);
  }
}
