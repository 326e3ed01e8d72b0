package viewmultiitinerary;

import app.itinerary8.FensaRioModule;
import app.itinerary8.ItineraryRepository;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that FensaRioModule.provideRepository builds.
 */
public final class ViewFensaRioModule_ProvideModelFactory {
    private ViewFensaRioModule_ProvideModelFactory() {}

    public static ItineraryRepository provideModel(FensaRioModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideRepository(schedulerProvider, database);
    }
}
