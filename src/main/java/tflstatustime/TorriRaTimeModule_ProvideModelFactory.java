package tflstatustime;

import app.torrira.TorriRaRepository;
import app.torrira.TorriRaTimePresenterFactory;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * The data source of TorriRaTimeModule, as DaggerAppComponent asks for it: a new one on each call.
 */
public final class TorriRaTimeModule_ProvideModelFactory {

  private TorriRaTimeModule_ProvideModelFactory() {
  }

  public static TorriRaRepository provideModel(TorriRaTimePresenterFactory module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
    return module.createRepository(tfLUnifiedApi, schedulerProvider, database);
  }
}
