package alravel;

import app.itinerary6.AlraVelDataSource;
import app.itinerary6.AlraVelModule;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that AlraVelModule.provideDataSource builds.
 */
public final class AlraVelModule_ProvideModelFactory {
    private AlraVelModule_ProvideModelFactory() {}

    public static AlraVelDataSource provideModel(AlraVelModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideDataSource(schedulerProvider, database);
    }
}
