/*
 * Dagger module that returns the view given to its constructor and a new ItineraryLoaderImpl built
 * from the scheduler provider and the local data store.
 */
package itinerary

import dagger.Module
import dagger.Provides
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

@Module
class ItineraryListModule(private val viewItineraryListView: ItineraryListView) {
    @Provides
    fun createLoader(schedulerProvider: SchedulerProvider, database: LocalDataStore): ItineraryLoader {
        return ItineraryLoaderImpl(schedulerProvider, database)
    }

    @Provides
    fun provideView(): ItineraryListView = viewItineraryListView
}
