/*
 * Hands the scheduler and local store to ItineraryListModule.createLoader and returns its
 * ItineraryLoader as it is, so the module alone decides whether each call yields a new loader.
 */
package viewitinerarylist;

import guide.storage.LocalDataStore;
import itinerary.ItineraryListModule;
import itinerary.ItineraryLoader;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that ItineraryListModule.createLoader builds.
 */
public final class ViewItineraryListModule_ProvideModelFactory {
    private ViewItineraryListModule_ProvideModelFactory() {}

    public static ItineraryLoader provideModel(ItineraryListModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createLoader(schedulerProvider, database);
    }
}
