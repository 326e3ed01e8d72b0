/*
 * Holds the creation screen's view and builds a multi-itinerary repository from a scheduler
 * provider and the local data store.
 */
package multiitinerary

import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

class CreateMultiItineraryModule(val createMultiItineraryView: CreateMultiItineraryView) {

    fun createRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore): MultiItineraryRepository =
            MultiItineraryRepositoryImpl(schedulerProvider, database)
}
