package app.itinerary3

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

/**
 * Holds the view itinerary screen's view and creates its repository.
 */
class ViewItineraryModule(val view: ViewItineraryView) {

    /**
     * Each call builds a new ItineraryRepositoryImpl, and nothing is cached.
     */
    fun provideRepository(
            schedulerProvider: SchedulerProvider,
            database: LocalDataStore
    ): ItineraryRepository =
            ItineraryRepositoryImpl(schedulerProvider, database)
}
