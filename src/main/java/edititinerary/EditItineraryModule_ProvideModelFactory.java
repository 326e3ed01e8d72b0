/*
 * Passes the scheduler provider and local store to the module's provideRepository in that order
 * and returns the repository unchanged; the factory has only a private constructor and keeps no
 * state.
 */
package edititinerary;

import app.itinerary.edit.EditItineraryModule;
import app.itinerary.edit.EditItineraryRepository;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that EditItineraryModule.provideRepository builds.
 */
public final class EditItineraryModule_ProvideModelFactory {
    private EditItineraryModule_ProvideModelFactory() {}

    public static EditItineraryRepository provideModel(EditItineraryModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideRepository(schedulerProvider, database);
    }
}
