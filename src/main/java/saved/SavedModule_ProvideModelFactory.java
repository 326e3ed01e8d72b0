/*
 * Forwards the scheduler, local store and preferences, in that order. The module method is called
 * createPresenter, but its result is typed SavedItemsSource.
 */
package saved;

import guide.storage.LocalDataStore;
import preferences.AppPreferences;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that SavedPresenterProvider.createPresenter builds.
 */
public final class SavedModule_ProvideModelFactory {
    /**
     * Not instantiable outside the class.
     */
    private SavedModule_ProvideModelFactory() {}

    public static SavedItemsSource provideModel(SavedPresenterProvider module, SchedulerProvider schedulerProvider, LocalDataStore database, AppPreferences preferences) {
        return module.createPresenter(schedulerProvider, database, preferences);
    }
}
