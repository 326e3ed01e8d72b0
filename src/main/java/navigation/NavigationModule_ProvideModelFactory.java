package navigation;

import android.content.Context;
import app.navigation.ItineraryLoader;
import app.navigation.NavigationPresenterFactory;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * The data source of NavigationModule, as DaggerAppComponent asks for it: a new one on each call.
 */
public final class NavigationModule_ProvideModelFactory {

  private NavigationModule_ProvideModelFactory() {
  }

  public static ItineraryLoader provideModel(NavigationPresenterFactory module, Context context, SchedulerProvider schedulerProvider, LocalDataStore database) {
    return module.createItineraryLoader(context, schedulerProvider, database);
  }
}
