/*
 * Fetches TfL journey data by splitting each "lat,lon" string and passing the four parts to the
 * unified API's journey-time call with fixed options. The Single subscribes on the IO scheduler
 * and delivers on the main scheduler, so callers can update UI in the result. It extends
 * PageRepository, passing null for two of its constructor arguments.
 */
package app.itinerary.journey

import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.tfl.TflJourney
import guide.storage.LocalDataStore
import io.reactivex.Single
import scheduling.SchedulerProvider

class JourneyTimeRepository(private val tflUnifiedApi: TfLUnifiedApi, schedulerProvider: SchedulerProvider, database: LocalDataStore) : PageRepository(null, schedulerProvider, database, null), JourneyDataSource {

    override fun getJourney(origin: String, destination: String): Single<TflJourney> {
        // Origin and destination are comma-separated coordinate pairs
        val originArray = origin.split(",")
        // For "51.5074,-0.1278" this gives lat "51.5074" and lon "-0.1278". A string without a
        // comma throws IndexOutOfBoundsException here, before any request is made.
        val originLat = originArray[0]
        val originLon = originArray[1]

        val destinationArray = destination.split(",")
        val destinationLat = destinationArray[0]
        val destinationLon = destinationArray[1]

        // The arguments are positional: the four coordinate strings, the app key, then fixed
        // options including the comma-separated mode list.
        return tflUnifiedApi.getJourneyTime(
            originLat,
            originLon,
            destinationLat,
            destinationLon,
            TfLUnifiedApi.appKey(),
            false,
            "overground,tube,coach,dlr,tram,walking,cycle",
            "average",
            false
        ).subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }
}
