/*
 * Itinerary data source built on PageRepository: journeys come from the TfL API client and points
 * of interest come from the local data store. Both methods return a Single that works on the IO
 * scheduler and delivers on the main scheduler, so callers only need to subscribe.
 * schedulerProvider and database are not declared here, so they come from PageRepository.
 */
package app.itinerary

import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.tfl.TflJourney

import guide.storage.LocalDataStore

import io.reactivex.Single

import scheduling.SchedulerProvider

class ItineraryDataSourceImpl(tflApi: TfLUnifiedApi,
                              scheduler: SchedulerProvider,
                              database: LocalDataStore) : PageRepository(null, scheduler, database, null), ItineraryDataSource {

    private val service = tflApi

    override fun fetchJourney(startCoord: String, endCoord: String): Single<TflJourney> {
        val key = TfLUnifiedApi.appKey()

        // Each coordinate must be "lat,lon". For example, "51.5,-0.12" gives "51.5" and "-0.12",
        // and a string without a comma throws when index 1 is read.
        val startLat = startCoord.split(",")[0]
        val startLon = startCoord.split(",")[1]
        val endLat = endCoord.split(",")[0]
        val endLon = endCoord.split(",")[1]

        return service.getJourneyTime(startLat, startLon, endLat, endLon, key, false, "overground,tube,coach,dlr,tram,walking,cycle", "average", false)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getPoisByDay(itineraryId: Long, day: Int): Single<List<Poi>> {
        // defer holds the database read until subscription, so it runs on the IO scheduler instead
        // of on the caller's thread as an eager Single.just would.
        return Single.defer { fetchPois(this, itineraryId, day) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    companion object {

        private fun fetchPois(repository: ItineraryDataSourceImpl, itineraryId: Long, day: Int): Single<List<Poi>> {
            return Single.just(repository.database.getPoisForDay(itineraryId, day))
        }

    }

}
