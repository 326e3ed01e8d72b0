/*
 * Forwards the scheduler and local store to createRepository, which builds a new
 * ItinerariesRepository on every call, so each provideModel call yields a fresh repository.
 */
package savetoitinerary;

import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that SaveToItineraryModule.createRepository builds.
 */
public final class SaveToItineraryModule_ProvideModelFactory {
    private SaveToItineraryModule_ProvideModelFactory() {}

    public static ItinerariesSource provideModel(SaveToItineraryModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createRepository(schedulerProvider, database);
    }
}
