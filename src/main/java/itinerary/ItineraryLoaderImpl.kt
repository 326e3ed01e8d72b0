/*
 * Reads a single itinerary from the local data store, with no API, and delivers it on the main
 * scheduler.
 */
package itinerary

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.Itinerary
import guide.storage.LocalDataStore
import io.reactivex.Single
import scheduling.SchedulerProvider

open class ItineraryLoaderImpl(
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore
) : PageRepository(null, schedulerProvider, database, null), ItineraryLoader {

    override fun loadItinerary(itineraryId: Long): Single<Itinerary> {
        // defer postpones the database read until subscription, so it runs on the IO scheduler; a
        // null itinerary makes !! throw, and the Single reports that as onError.
        return Single.defer { fetchItinerary(this, itineraryId) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    private fun fetchItinerary(pageRepository: PageRepository, itineraryId: Long): Single<Itinerary> {
        var itinerary = (pageRepository as ItineraryLoaderImpl).database.getSingleItinerary(itineraryId)
        return Single.just(itinerary!!)
    }
}
