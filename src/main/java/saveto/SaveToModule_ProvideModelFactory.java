/*
 * Forwards the scheduler and local store to SaveToPresenterFactory.createSaveToPresenter and
 * returns its SaveToPresenter untouched. Nothing is cached, so each call reaches the factory
 * again.
 */
package saveto;

import app.saveto.SaveToPresenter;
import app.saveto.SaveToPresenterFactory;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that SaveToPresenterFactory.createSaveToPresenter builds.
 */
public final class SaveToModule_ProvideModelFactory {
    /**
     * Not instantiable outside the class.
     */
    private SaveToModule_ProvideModelFactory() {}

    public static SaveToPresenter provideModel(SaveToPresenterFactory module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createSaveToPresenter(schedulerProvider, database);
    }
}
