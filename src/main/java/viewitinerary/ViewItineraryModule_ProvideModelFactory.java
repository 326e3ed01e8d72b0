/*
 * Passes the scheduler and the local store to ViewItineraryModule.provideRepository and returns
 * its ItineraryRepository unchanged; the module decides whether that repository is new or shared.
 */
package viewitinerary;

import app.itinerary3.ItineraryRepository;
import app.itinerary3.ViewItineraryModule;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that ViewItineraryModule.provideRepository builds.
 */
public final class ViewItineraryModule_ProvideModelFactory {
    private ViewItineraryModule_ProvideModelFactory() {}

    public static ItineraryRepository provideModel(ViewItineraryModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideRepository(schedulerProvider, database);
    }
}
