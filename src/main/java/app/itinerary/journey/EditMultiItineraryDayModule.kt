/*
 * Holds the day screen's view and builds its journey data source from the transit API client,
 * scheduler provider and local data store it is given.
 */
package app.itinerary.journey

import com.evritra.londonguide.core.api.TfLUnifiedApi
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

class EditMultiItineraryDayModule(private val view: EditMultiItineraryDayView) {

    fun createJourneyDataSource(tfLUnifiedApi: TfLUnifiedApi, schedulerProvider: SchedulerProvider, database: LocalDataStore): JourneyDataSource {
        return JourneyTimeRepository(tfLUnifiedApi, schedulerProvider, database)
    }

    fun getView(): EditMultiItineraryDayView {
        return view
    }
}
