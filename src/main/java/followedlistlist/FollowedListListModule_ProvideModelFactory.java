/*
 * Forwards the scheduler provider and local store to FollowedListListModule.createRepository and
 * returns the followedlist2 repository it gives; the factory keeps no state and its constructor is
 * private.
 */
package followedlistlist;

import followedlist2.FollowedListListModule;
import followedlist2.FollowedListRepository;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that FollowedListListModule.createRepository builds.
 */
public final class FollowedListListModule_ProvideModelFactory {
    private FollowedListListModule_ProvideModelFactory() {}

    public static FollowedListRepository provideModel(FollowedListListModule module, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createRepository(schedulerProvider, database);
    }
}
