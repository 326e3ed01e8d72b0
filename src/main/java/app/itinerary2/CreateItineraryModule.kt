/*
 * Dagger module that hands out the view passed to its constructor and builds an
 * ItineraryDataSourceImpl from the SchedulerProvider and LocalDataStore the graph supplies.
 */
package app.itinerary2

import dagger.Module
import dagger.Provides
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

@Module
class CreateItineraryModule(private val createItineraryView: CreateItineraryView) {

    @Provides
    fun createRepository(schedulerProvider: SchedulerProvider,
                         database: LocalDataStore): ItineraryDataSource {
        return ItineraryDataSourceImpl(schedulerProvider, database)
    }

    @Provides
    fun getView() : CreateItineraryView {
        return createItineraryView
    }
}
