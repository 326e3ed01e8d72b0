/*
 * Holds the followed list view and builds its repository from only the scheduler provider and the
 * local store.
 */
package followedlist2

import scheduling.SchedulerProvider

import guide.storage.LocalDataStore

class FollowedListListModule(val view: FollowedListListView){

    fun createRepository(schedulerProvider: SchedulerProvider,
                         database: LocalDataStore): FollowedListRepository
            = FollowedListRepositoryImpl(schedulerProvider, database)
}
