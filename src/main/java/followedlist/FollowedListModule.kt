/*
 * Holds the view given at construction and builds a new FollowedListRepositoryImpl on each
 * createRepository call from the given scheduler provider and store.
 */
package followedlist

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

class FollowedListModule(private val view: FollowedListView) {

    fun createRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore): FollowedListRepository {
        return FollowedListRepositoryImpl(schedulerProvider, database)
    }

    fun getView(): FollowedListView {
        return view
    }
}
