/*
 * Dagger module that holds the edit screen's view and provides the repository, built from the
 * scheduler provider and local data store Dagger supplies.
 */
package app.itinerary.edit2

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class EditMultiItineraryModule(val editMultiItineraryView: EditMultiItineraryView) {
    @Provides
    fun provideRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore): MultiItineraryRepository {
        return MultiItineraryRepositoryImpl(schedulerProvider, database)
    }
}
