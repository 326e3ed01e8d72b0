/*
 * Forwards the scheduler provider and local data store to CreateItineraryModule.createRepository
 * and returns its ItineraryDataSource unchanged. The class is a holder for that one static method
 * and cannot be instantiated.
 */
package createitinerary;

import app.itinerary2.CreateItineraryModule;
import app.itinerary2.ItineraryDataSource;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that CreateItineraryModule.createRepository builds.
 */
public final class CreateItineraryModule_ProvideModelFactory {
    private CreateItineraryModule_ProvideModelFactory() {}

    public static ItineraryDataSource provideModel(CreateItineraryModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createRepository(schedulerProvider, database);
    }
}
