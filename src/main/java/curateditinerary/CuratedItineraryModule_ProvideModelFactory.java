/*
 * Passes the scheduler provider and local store, in that order, to the module's provideDataSource
 * and returns its result untouched; nothing is kept here, so every call reaches the module anew.
 */
package curateditinerary;

import app.itinerary6.CuratedItineraryDataSource;
import app.itinerary6.CuratedItineraryModule;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that CuratedItineraryModule.provideDataSource builds.
 */
public final class CuratedItineraryModule_ProvideModelFactory {
    private CuratedItineraryModule_ProvideModelFactory() {}

    public static CuratedItineraryDataSource provideModel(CuratedItineraryModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideDataSource(schedulerProvider, database);
    }
}
