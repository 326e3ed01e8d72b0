/*
 * Forwards the scheduler and local store, in that order, to SaveToListModule.provideModel and
 * returns its SaveToListModel as is. This class keeps no state, so nothing is cached.
 */
package savetolist;

import guide.storage.LocalDataStore;
import itinerary.savelist.SaveToListModel;
import itinerary.savelist.SaveToListModule;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that SaveToListModule.provideModel builds.
 */
public final class SaveToListModule_ProvideModelFactory {
    private SaveToListModule_ProvideModelFactory() {}

    public static SaveToListModel provideModel(SaveToListModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.provideModel(schedulerProvider, database);
    }
}
