/*
 * Supplies the curated-itinerary screen's dependencies: the view it was built with, returned
 * unchanged, and a data source built fresh on every provideDataSource call.
 */
package app.itinerary6

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

class CuratedItineraryModule(
        private val curatedItineraryView: CuratedItineraryView) {

    fun provideDataSource(
            schedulerProvider: SchedulerProvider,
            database: LocalDataStore
    ): CuratedItineraryDataSource {

        return CuratedItineraryDataSourceImpl(schedulerProvider, database)
    }

    fun getCuratedItineraryView(): CuratedItineraryView {
        return curatedItineraryView
    }
}
