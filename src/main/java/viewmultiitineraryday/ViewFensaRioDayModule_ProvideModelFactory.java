package viewmultiitineraryday;

import multiitineraryday.MultiItineraryDayActions;
import multiitineraryday.ViewFensaRioDayModule;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that ViewFensaRioDayModule.createPresenter builds.
 */
public final class ViewFensaRioDayModule_ProvideModelFactory {
    private ViewFensaRioDayModule_ProvideModelFactory() {}

    public static MultiItineraryDayActions provideModel(ViewFensaRioDayModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createPresenter(schedulerProvider, database);
    }
}
