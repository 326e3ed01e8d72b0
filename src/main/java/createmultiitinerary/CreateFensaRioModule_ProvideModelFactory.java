package createmultiitinerary;

import fensario.CreateFensaRioModule;
import fensario.FensaRioRepository;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that CreateFensaRioModule.createRepository builds.
 */
public final class CreateFensaRioModule_ProvideModelFactory {
    private CreateFensaRioModule_ProvideModelFactory() {}

    public static FensaRioRepository provideModel(CreateFensaRioModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createRepository(schedulerProvider, database);
    }
}
