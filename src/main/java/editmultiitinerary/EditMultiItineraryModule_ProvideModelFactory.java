/*
 * Forwards the scheduler provider and local store, in that order, to the module's
 * provideRepository and returns the MultiItineraryRepository it gives back; with no state here,
 * each call goes back to the module.
 */
package editmultiitinerary;

import app.itinerary.edit2.EditMultiItineraryModule;
import app.itinerary.edit2.MultiItineraryRepository;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that EditMultiItineraryModule.provideRepository builds.
 */
public final class EditMultiItineraryModule_ProvideModelFactory {
    private EditMultiItineraryModule_ProvideModelFactory() {}

    public static MultiItineraryRepository provideModel(EditMultiItineraryModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideRepository(schedulerProvider, database);
    }
}
