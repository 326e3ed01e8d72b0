/*
 * Builds nothing itself: provideModel forwards the scheduler provider, local data store and
 * preferences to the module and returns its repository.
 */
package multiitineraries;

import app.itineraries.MultiItinerariesModule;
import app.itineraries.MultiItinerariesRepository;
import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that MultiItinerariesModule.createRepository builds.
 */
public final class MultiItinerariesModule_ProvideModelFactory {
    private MultiItinerariesModule_ProvideModelFactory() {}

    public static MultiItinerariesRepository provideModel(MultiItinerariesModule module, SchedulerProvider schedulerProvider, LocalDataStore database, AppPreferences preferences) {
        // The result is returned unchanged and uncached, so each call gets whatever
        // createRepository produces.
        return module.createRepository(schedulerProvider, database, preferences);
    }
}
