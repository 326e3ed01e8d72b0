/*
 * Requests a journey from TfLUnifiedApi by splitting each endpoint string into two arguments, with
 * the other arguments fixed. The call runs on the IO scheduler and results arrive on the main
 * scheduler. The PageRepository base gets null as its first and last arguments.
 */
package app.itinerary7

import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.tfl.TflJourney
import guide.storage.LocalDataStore
import io.reactivex.Single
import scheduling.SchedulerProvider

class TflJourneyRepository(
    private val tflUnifiedApi: TfLUnifiedApi,
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore
) : PageRepository(null, schedulerProvider, database, null), JourneyRepository {

    // Origin and destination each hold two comma-separated parts
    override fun fetchJourney(origin: String, destination: String): Single<TflJourney> {
        // Each endpoint must contain a comma: "a,b" passes "a" and "b", while a string without one
        // makes index 1 throw before any request is made.
        return tflUnifiedApi.getJourneyTime(
            origin.split(",")[0],
            origin.split(",")[1],
            destination.split(",")[0],
            destination.split(",")[1],
            TfLUnifiedApi.appKey(),
            false,
            "overground,tube,coach,dlr,tram,walking,cycle",
            "average",
            false)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

}
