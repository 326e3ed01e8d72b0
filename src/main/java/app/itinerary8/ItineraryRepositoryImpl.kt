/*
 * Reads and deletes stored itineraries through the local data store inherited from PageRepository.
 * Every store call runs on the IO scheduler, and only reads report back, on the main scheduler.
 */
package app.itinerary8

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.MultiItinerary
import guide.storage.LocalDataStore
import io.reactivex.Single
import scheduling.SchedulerProvider

class ItineraryRepositoryImpl(
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore) :
        PageRepository(null, schedulerProvider, database, null),
        ItineraryRepository {

    override fun getItinerary(id: Long): Single<MultiItinerary> {
        // defer delays the database read until subscription, so it runs on the IO scheduler rather
        // than on the caller's thread.
        return Single.defer { fetchItineraryAction(id) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun deleteItinerary(id: Long) {
        // The returned Disposable is not kept, so a caller cannot cancel the deletion or learn
        // when it finished.
        Single.defer { deleteItineraryAction(id) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

    private fun deleteItineraryAction(id: Long): Single<Unit> {
        database.deleteMultiItinerary(id)
        return Single.just(Unit)
    }

    private fun fetchItineraryAction(id: Long): Single<MultiItinerary> {
        // If the store returns null, the !! throws inside defer and the Single fails with a
        // NullPointerException.
        return Single.just(database.getMultiItinerary(id)!!)
    }
}
