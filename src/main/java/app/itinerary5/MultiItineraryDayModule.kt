/*
 * Holds the day view and builds the JourneySource by passing the API, schedulers and local store
 * to a TflJourneySource.
 */
package app.itinerary5

import com.evritra.londonguide.core.api.TfLUnifiedApi

import guide.storage.LocalDataStore

import scheduling.SchedulerProvider

class MultiItineraryDayModule(val view: MultiItineraryDayView) {

    fun createJourneySource(tfLUnifiedApi: TfLUnifiedApi, schedulerProvider: SchedulerProvider, db: LocalDataStore): JourneySource {
        return TflJourneySource(tfLUnifiedApi, schedulerProvider, db)
    }
}
