/*
 * Implements the editing repository on PageRepository, using only its scheduler provider and local
 * store. Each public method wraps a LocalDataStore call in a Single. Loads run on the IO
 * scheduler, while the save and the two writes run on RxJava's single thread. Results are
 * delivered on the main scheduler. The private run methods hold the store calls and are only
 * reached once a subscription starts.
 */
package app.itinerary.edit

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

open class EditItineraryRepositoryImpl(
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore
) : PageRepository(
        null,
        schedulerProvider,
        database,
        null),
        EditItineraryRepository {

    override fun getItineraries(): Single<List<Itinerary>> {
        // defer postpones the store query until subscription, so it runs on the IO scheduler
        // rather than the caller's thread, and any exception it throws becomes an onError.
        return Single.defer { runFetchItineraries() }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getItinerary(itineraryId: Long): Single<Itinerary> {
        return Single.defer { runFetchItinerary(itineraryId) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun saveItinerary(
            itineraryId: Long,
            name: String,
            description: String,
            pois: List<String>,
            updatedAt: Long
    ): Single<Boolean> {
        // The writes share RxJava's single thread, which runs them in the order they were asked
        // for, so the removals and additions sent before a save are stored before it.
        return Single.defer { runSaveItinerary(itineraryId, name, description, pois, updatedAt) }
                .subscribeOn(Schedulers.single())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun addPoiToItinerary(itineraryId: Long, poiId: String, dayId: Long) {
        // Subscribing here starts the write immediately; the caller gets no handle to wait on or
        // cancel it.
        Single.create<Unit> { emitter -> runAddPoi(itineraryId, poiId, dayId, emitter) }
                .subscribeOn(Schedulers.single())
                .subscribe()
    }

    override fun markPoiVisited(time: Long, poi: Poi) {
        Single.create<Unit> { emitter -> runMarkPoiVisited(time, poi, emitter) }
                .subscribeOn(Schedulers.single())
                .subscribe()
    }

    private fun runFetchItineraries(): Single<List<Itinerary>> {
        return Single.just(database.getSingleItineraries())
    }

    private fun runFetchItinerary(itineraryId: Long): Single<Itinerary> {
        // A missing itinerary makes the non-null assertion throw inside defer, so the Single fails
        // instead of emitting.
        return Single.just(database.getSingleItinerary(itineraryId)!!)
    }

    private fun runAddPoi(itineraryId: Long, poiId: String, dayId: Long, emitter: SingleEmitter<Unit>) {
        database.removePoiFromSingleItinerary(itineraryId, poiId, dayId)
    }

    private fun runSaveItinerary(
            itineraryId: Long,
            name: String,
            description: String,
            pois: List<String>,
            updatedAt: Long
    ): Single<Boolean> {
        // Copies the POI ids into a mutable list for the store; the Single emits the Boolean the
        // store returns.
        return Single.just(database.updateSingleItinerary(itineraryId, name, description, pois.toMutableList(), updatedAt))
    }

    private fun runMarkPoiVisited(time: Long, poi: Poi, emitter: SingleEmitter<Unit>) {
        database.savePoi(time, poi)
    }
}
