/*
 * Dagger module that returns the view passed to its constructor and builds a SaveToListRepository
 * from the injected scheduler provider and database.
 */
package itinerary.savelist

import dagger.Module
import dagger.Provides
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

@Module
class SaveToListModule(private val saveToListView: SaveToListView) {

    @Provides
    fun provideModel(schedulerProvider: SchedulerProvider, database: LocalDataStore): SaveToListModel {
        return SaveToListRepository(schedulerProvider, database)
    }

    @Provides
    fun provideView(): SaveToListView {
        return saveToListView
    }
}
