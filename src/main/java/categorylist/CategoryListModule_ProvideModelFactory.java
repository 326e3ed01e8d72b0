/*
 * Forwards the API, scheduler provider and local store to CategoryListModule.createRepository
 * unchanged and returns its CategoryRepository. Unlike the category factory, it passes no
 * AppPreferences.
 */
package categorylist;

import app.category.CategoryListModule;
import app.category.CategoryRepository;
import com.evritra.londonguide.core.api.VisitLondonApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * The repository of CategoryListModule, as DaggerAppComponent asks for it.
 */
public final class CategoryListModule_ProvideModelFactory {

  /**
   * Static use only; never instantiated.
   */
  private CategoryListModule_ProvideModelFactory() {
  }

  public static CategoryRepository provideModel(CategoryListModule module, VisitLondonApi visitLondonApi, SchedulerProvider schedulerProvider, LocalDataStore localDataStore) {
    return module.createRepository(visitLondonApi, schedulerProvider, localDataStore);
  }
}
