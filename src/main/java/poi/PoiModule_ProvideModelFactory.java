/*
 * Hands over the PoiRepository by passing both APIs, the scheduler, the local store and the
 * preferences to PoiPresenterFactory.createRepository, keeping the argument order the same.
 */
package poi;

import app.poi.mvp.PoiPresenterFactory;
import app.poi.mvp.PoiRepository;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The repository of the place module (PoiPresenterFactory), as DaggerAppComponent asks for it.
 */
public final class PoiModule_ProvideModelFactory {

  private PoiModule_ProvideModelFactory() {
  }

  /**
   * Takes both the VisitLondonApi and the TfLUnifiedApi; neither is checked before being
   * forwarded.
   */
  public static PoiRepository provideModel(PoiPresenterFactory module, VisitLondonApi visitLondonApi, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore, AppPreferences appPreferences) {
    return module.createRepository(visitLondonApi, tfLUnifiedApi, schedulerProvider, localDataStore, appPreferences);
  }
}
