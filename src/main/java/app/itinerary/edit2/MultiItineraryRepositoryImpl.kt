package app.itinerary.edit2

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

/**
 * Reads run on the io scheduler, writes on RxJava's single thread. Single results are observed
 * on the main thread.
 */
open class MultiItineraryRepositoryImpl(schedulerProvider: SchedulerProvider, database: LocalDataStore) : PageRepository(
    null,
    schedulerProvider,
    database,
    null), MultiItineraryRepository {
    override fun getItineraries(): Single<List<MultiItinerary>> {
        // defer delays the database read until subscription, so it runs on the io scheduler rather
        // than on the calling thread.
        return Single.defer { fetchAllItineraries() }.subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getItinerary(id: Long): Single<MultiItinerary> {
        return Single.defer { fetchItinerary(id) }.subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    override fun updateItinerary(
        itineraryId: Long,
        name: String,
        description: String,
        pois: List<List<String>>,
        lastUpdated: Long
    ): Single<Boolean> {
        // As in the single-list repository, the writes share RxJava's single thread in the order
        // they were asked for, so the removals and additions sent before an update are stored first.
        return Single.defer { updateItineraryAsync(itineraryId, name, description, pois, lastUpdated) }
            .subscribeOn(Schedulers.single()).observeOn(schedulerProvider.mainScheduler())
    }

    override fun addPoi(timestamp: Long, poi: Poi) {
        // Subscribed immediately with no handlers. The write runs on the single write thread, and
        // the caller does not wait for it.
        Single.create(SingleOnSubscribe { emitter: SingleEmitter<Any?>? -> addPoiAsync(timestamp, poi, emitter) })
            .subscribeOn(Schedulers.single()).subscribe()
    }

    override fun addPoiToDay(itineraryId: Long, poiId: String, dayNumber: Int, dayId: Long) {
        // Same fire-and-forget shape as addPoi, with no result observed by the caller.
        Single.create(SingleOnSubscribe { emitter: SingleEmitter<Any?>? ->
            addPoiToDayAsync(
                itineraryId,
                poiId,
                dayNumber,
                dayId,
                emitter
            )
        })
            .subscribeOn(Schedulers.single()).subscribe()
    }

    private fun fetchAllItineraries(): SingleSource<out List<MultiItinerary>> {
        return Single.just(database.getMultiItineraries())
    }

    private fun fetchItinerary(id: Long): SingleSource<out MultiItinerary> {
        // If no itinerary has this id, the !! throws. Because this runs inside defer, the throw
        // reaches subscribers as onError.
        return Single.just(database.getMultiItinerary(id)!!)
    }

    private fun addPoiToDayAsync(
        itineraryId: Long,
        poiId: String,
        dayNumber: Int,
        dayId: Long,
        emitter: SingleEmitter<Any?>?
    ) {
        database.removePoiFromDay(itineraryId, poiId, dayNumber, dayId)
    }

    private fun addPoiAsync(timestamp: Long, poi: Poi, emitter: SingleEmitter<Any?>?) {
        database.savePoi(timestamp, poi)
    }

    private fun updateItineraryAsync(
        itineraryId: Long,
        name: String,
        description: String,
        pois: List<List<String>>,
        lastUpdated: Long
    ): SingleSource<out Boolean> {
        // The Boolean returned by updateMultiItinerary is passed through unchanged as the Single's
        // value.
        return Single.just(
            database.updateMultiItinerary(
                multiItineraryId = itineraryId,
                name = name,
                description = description,
                poiIds = pois,
                lastUpdated = lastUpdated
            )
        )
    }
}
