/*
 * Requests an averaged TfL journey time between two "lat,long" points over a fixed list of modes,
 * subscribing on the IO scheduler and delivering on the main one.
 */
package app.itinerary5

import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.tfl.TflJourney

import guide.storage.LocalDataStore

import io.reactivex.Single

import scheduling.SchedulerProvider

open class TflJourneySource(
    private val tflApi: TfLUnifiedApi,
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore
) : PageRepository(null, schedulerProvider, database, null), JourneySource {

    /**
     * Each argument gives its first two comma-separated parts, so "51.5,-0.12" yields latitude
     * 51.5 and longitude -0.12; a string with no comma throws before any Single is returned.
     */
    override fun fetchJourney(fromLatLong: String, toLatLong: String): Single<TflJourney> = tflApi.getJourneyTime(
        fromLatitude = fromLatLong.split(",")[0],
        fromLongitude = fromLatLong.split(",")[1],
        toLatitude = toLatLong.split(",")[0],
        toLongitude = toLatLong.split(",")[1],
        apiKey = TfLUnifiedApi.appKey(),
        runningTimes = false,
        modes = "overground,tube,coach,dlr,tram,walking,cycle",
        calculateJourneyTimeType = "average",
        planItinerary = false
    )
        .subscribeOn(schedulerProvider.ioScheduler())
        .observeOn(schedulerProvider.mainScheduler())
}
