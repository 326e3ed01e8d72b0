/*
 * Passes the scheduler and local store to the module's createPresenter and returns its result
 * unchanged; callers receive it typed as MultiItineraryDayActions, so only that type's members are
 * open to them.
 */
package viewmultiitineraryday;

import multiitineraryday.MultiItineraryDayActions;
import multiitineraryday.ViewMultiItineraryDayModule;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that ViewMultiItineraryDayModule.createPresenter builds.
 */
public final class ViewMultiItineraryDayModule_ProvideModelFactory {
    private ViewMultiItineraryDayModule_ProvideModelFactory() {}

    public static MultiItineraryDayActions provideModel(ViewMultiItineraryDayModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createPresenter(schedulerProvider, database);
    }
}
