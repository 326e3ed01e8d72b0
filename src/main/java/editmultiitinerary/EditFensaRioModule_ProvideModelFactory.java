package editmultiitinerary;

import app.itinerary.edit2.EditFensaRioModule;
import app.itinerary.edit2.FensaRioRepository;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that EditFensaRioModule.provideRepository builds.
 */
public final class EditFensaRioModule_ProvideModelFactory {
    private EditFensaRioModule_ProvideModelFactory() {}

    public static FensaRioRepository provideModel(EditFensaRioModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideRepository(schedulerProvider, database);
    }
}
