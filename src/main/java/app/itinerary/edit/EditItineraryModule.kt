/*
 * Dagger module for itinerary editing. It hands the graph the view it was built with, and a
 * repository over the scheduler provider and local store that @Reusable lets Dagger cache.
 */
package app.itinerary.edit

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class EditItineraryModule(private val view: EditItineraryView) {

    @Provides
    @Reusable
    fun provideRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore): EditItineraryRepository {
        return EditItineraryRepositoryImpl(schedulerProvider, database)
    }

    @Provides
    fun provideView(): EditItineraryView {
        return view
    }
}
