/*
 * Dagger module that provides the view it was constructed with through the property getter, and
 * builds a new ItineraryRepositoryImpl on each provideRepository call.
 */
package app.itinerary8

import dagger.Module
import dagger.Provides
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

@Module
class MultiItineraryModule(@get:Provides val viewMultiItineraryView: MultiItineraryView) {

    @Provides
    fun provideRepository(schedulerProvider: SchedulerProvider,
                          database: LocalDataStore): ItineraryRepository {
        return ItineraryRepositoryImpl(schedulerProvider, database)
    }
}
