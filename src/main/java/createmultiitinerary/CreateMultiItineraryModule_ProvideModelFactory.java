/*
 * Passes the scheduler provider and local data store to
 * CreateMultiItineraryModule.createRepository and returns the resulting MultiItineraryRepository
 * as is. A private constructor leaves the single static method as the only entry point.
 */
package createmultiitinerary;

import multiitinerary.CreateMultiItineraryModule;
import multiitinerary.MultiItineraryRepository;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that CreateMultiItineraryModule.createRepository builds.
 */
public final class CreateMultiItineraryModule_ProvideModelFactory {
    private CreateMultiItineraryModule_ProvideModelFactory() {}

    public static MultiItineraryRepository provideModel(CreateMultiItineraryModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createRepository(schedulerProvider, database);
    }
}
