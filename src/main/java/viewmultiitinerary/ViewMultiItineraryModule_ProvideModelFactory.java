/*
 * Passes the scheduler and local store to MultiItineraryModule.provideRepository and returns its
 * ItineraryRepository untouched; this is the app.itinerary8 repository type, not the one in
 * app.itinerary3.
 */
package viewmultiitinerary;

import app.itinerary8.MultiItineraryModule;
import app.itinerary8.ItineraryRepository;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that MultiItineraryModule.provideRepository builds.
 */
public final class ViewMultiItineraryModule_ProvideModelFactory {
    private ViewMultiItineraryModule_ProvideModelFactory() {}

    public static ItineraryRepository provideModel(MultiItineraryModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideRepository(schedulerProvider, database);
    }
}
