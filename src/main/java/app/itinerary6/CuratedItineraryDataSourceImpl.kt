/*
 * Reads and writes curated and multi itineraries through the local data store, running each
 * database call on the io scheduler. Reads and the save return Singles built with defer, so the
 * store is queried only on subscription and results arrive on the main scheduler. Adding a poi and
 * deleting an itinerary subscribe at once with no handlers. Callers of those two therefore get no
 * completion or error signal.
 */
package app.itinerary6

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import scheduling.SchedulerProvider

open class CuratedItineraryDataSourceImpl(
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore
) : PageRepository(null, schedulerProvider, database, null), CuratedItineraryDataSource {

    override fun fetchItineraries(): Single<List<MultiItinerary>> {

        // defer postpones the database read until subscription, so it runs on the io thread rather
        // than on the caller's thread.
        return Single.defer({ observeAllItineraries() })
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun addPoi(guideId: Long, poi: Poi) {

        // Subscribed immediately; the first argument goes to savePoi unchanged.
        Single.create<Any>({ addPoiOnSubscribe(guideId, poi, it) })
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

    override fun deleteItinerary(guideId: Long) {

        // Marks the itinerary deleted through the store. No result is returned, so callers cannot
        // observe when the change lands.
        Single.create<Any>({ deleteItineraryOnSubscribe(guideId, it) })
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

    override fun getItinerary(guideId: Long): Single<CuratedItinerary> {

        return Single.defer({ observeItinerary(guideId) })
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun saveItinerary(name: String, description: String,
                               pois: List<List<String>>, guideId: Long): Single<Boolean> {

        return Single.defer({ observeSaveItinerary(name, description, pois, guideId) })
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    private fun deleteItineraryOnSubscribe(guideId: Long, emitter: SingleEmitter<Any>) {

        database.markCuratedItineraryDeleted(guideId)
    }

    private fun addPoiOnSubscribe(guideId: Long, poi: Poi, emitter: SingleEmitter<Any>) {

        database.savePoi(guideId, poi)
    }

    private fun observeAllItineraries(): SingleSource<List<MultiItinerary>> {

        return Single.just(database.getMultiItineraries())
    }

    private fun observeItinerary(guideId: Long): SingleSource<CuratedItinerary> {

        // The !! throws when the store has no itinerary for guideId. Inside defer, that exception
        // becomes the Single's error, which the presenter turns into a message.
        return Single.just(database.getCuratedItineraryById(guideId)!!)
    }

    private fun observeSaveItinerary(name: String, description: String,
                                     pois: List<List<String>>, guideId: Long): SingleSource<Boolean> {

        // Whatever Boolean the store returns is emitted unchanged.
        return Single.just(database.saveMultiItinerary(name, description, pois, guideId))
    }
}
