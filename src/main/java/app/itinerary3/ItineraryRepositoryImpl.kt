/*
 * Runs itinerary operations against the local data store on the IO scheduler, using the database
 * and schedulerProvider inherited from PageRepository. The two write methods subscribe right away
 * and discard the outcome. getItinerary returns a deferred Single that delivers on the main
 * scheduler.
 */
package app.itinerary3

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.Itinerary
import guide.storage.LocalDataStore
import io.reactivex.Single
import scheduling.SchedulerProvider

open class ItineraryRepositoryImpl(
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore
) : PageRepository(null, schedulerProvider, database, null), ItineraryRepository {

    override fun removeItinerary(itineraryId: Long) {
        // defer postpones the database call until subscription, so it runs on the IO scheduler
        // rather than on the caller's thread.
        Single.defer {
            database.deleteSingleItinerary(itineraryId)
            Single.just(Unit)
        }
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

    override fun getItinerary(itineraryId: Long): Single<Itinerary> {
        return Single.defer {
            // If no itinerary is stored, !! throws inside defer, and the subscriber receives the
            // error through onError.
            Single.just(database.getSingleItinerary(itineraryId)!!)
        }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun addPoiToItinerary(itineraryId: Long, poiId: String, poiDestination: Long) {
        Single.defer {
            database.removePoiFromSingleItinerary(itineraryId, poiId, poiDestination)
            Single.just(Unit)
        }
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }
}
