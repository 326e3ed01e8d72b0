/*
 * Forwards the module and its three dependencies to provideInteractor and returns that result
 * untouched, so ItinerariesModule alone decides whether each call gives a new interactor.
 */
package singleitineraries;

import guide.storage.LocalDataStore;
import itineraries.ItinerariesInteractor;
import itineraries.ItinerariesModule;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that ItinerariesModule.provideInteractor builds.
 */
public final class SingleItinerariesModule_ProvideModelFactory {
    /**
     * Private, so the class is used only through its static method.
     */
    private SingleItinerariesModule_ProvideModelFactory() {}

    public static ItinerariesInteractor provideModel(ItinerariesModule module, SchedulerProvider schedulerProvider, LocalDataStore database, AppPreferences preferences) {
        return module.provideInteractor(schedulerProvider, database, preferences);
    }
}
