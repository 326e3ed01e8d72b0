/*
 * Hands the scheduler provider and local store to the module's createRepository, in that order,
 * and returns its FollowedListRepository directly, keeping no state between calls.
 */
package followedlist;

import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that FollowedListModule.createRepository builds.
 */
public final class FollowedListModule_ProvideModelFactory {
    private FollowedListModule_ProvideModelFactory() {}

    public static FollowedListRepository provideModel(FollowedListModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createRepository(schedulerProvider, database);
    }
}
