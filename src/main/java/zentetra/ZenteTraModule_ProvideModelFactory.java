package zentetra;

import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that ZenteTraModule.createRepository builds.
 */
public final class ZenteTraModule_ProvideModelFactory {
    private ZenteTraModule_ProvideModelFactory() {}

    public static ItinerariesSource provideModel(ZenteTraModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createRepository(schedulerProvider, database);
    }
}
