/*
 * Turns the collection module, here typed CollectionPresenterFactory, plus four dependencies into
 * a CollectionRepository by passing them unchanged to its createRepository.
 */
package collection;

import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * The repository of the collection module (CollectionPresenterFactory), as DaggerAppComponent asks for it.
 */
public final class CollectionModule_ProvideModelFactory {

  private CollectionModule_ProvideModelFactory() {
  }

  /**
   * The argument order must match createRepository's parameters; nothing is cached here.
   */
  public static CollectionRepository provideModel(CollectionPresenterFactory module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore, AppPreferences appPreferences) {
    return module.createRepository(visitLondonApi, schedulerProvider, localDataStore, appPreferences);
  }
}
