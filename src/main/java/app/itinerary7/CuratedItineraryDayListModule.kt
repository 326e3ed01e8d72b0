/*
 * Holds the day list screen's view and builds a journey repository from the transit API client,
 * scheduler provider and local data store. provideView returns the held view unchanged.
 */
package app.itinerary7

import com.evritra.londonguide.core.api.TfLUnifiedApi
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

class CuratedItineraryDayListModule(
        private val view: CuratedItineraryDayListView) {

    fun createJourneyRepository(tflUnifiedApi: TfLUnifiedApi,
                                schedulerProvider: SchedulerProvider,
                                database: LocalDataStore): JourneyRepository =
            TflJourneyRepository(tflUnifiedApi, schedulerProvider, database)

    fun provideView(): CuratedItineraryDayListView = view
}
