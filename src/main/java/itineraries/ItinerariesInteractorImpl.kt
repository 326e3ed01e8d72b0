/*
 * Runs itinerary storage work off the main thread through the LocalDataStore inherited from
 * PageRepository. The query methods wrap a database call in Single.defer, so the read happens only
 * when someone subscribes. That read runs on the io scheduler and the result is delivered on the
 * main scheduler. The write methods (addPoi, deleteItinerary, unfollowList) instead subscribe
 * themselves with Single.create on the io scheduler and return nothing to the caller.
 */
package itineraries

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import preferences.AppPreferences
import scheduling.SchedulerProvider

class ItinerariesInteractorImpl(
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
) : PageRepository(null, schedulerProvider, database, sharedPreferences), ItinerariesInteractor {
    override fun getItineraries(): Single<List<Itinerary>> {
        // defer postpones the database read until subscription, so it runs on the io thread rather
        // than on the thread that called getItineraries.
        return Single.defer<List<Itinerary>>(Callable { fetchItineraries() })
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun addPoi(itineraryId: Long, poi: Poi) {
        // Subscribing here starts the write at once on the io scheduler; the returned disposable
        // is not kept, so the write cannot be cancelled from outside.
        Single.create<Any>(SingleOnSubscribe { emitter -> addPoiToItinerary(itineraryId, poi, emitter) })
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

    override fun deleteItinerary(itineraryId: Long) {
        Single.create<Any>(SingleOnSubscribe { emitter -> doDeleteItinerary(itineraryId, emitter) })
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

    override fun createItinerary(
            name: String,
            description: String,
            pois: List<String>,
            itineraryId: Long
    ): Single<Boolean> {
        return Single.defer<Boolean>(Callable { insertItinerary(name, description, pois, itineraryId) })
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun unfollowList(tagCode: String) {
        Single.create<Any>(SingleOnSubscribe { emitter -> doUnfollowList(tagCode, emitter) })
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

    override fun getItinerariesAndFollowedLists(): Single<Map<String, List<Any>>> {
        return Single.defer<Map<String, List<Any>>>(Callable { fetchItinerariesAndLists() })
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    private fun fetchItineraries(): SingleSource<List<Itinerary>> {
        return Single.just(database.getSingleItineraries())
    }

    private fun fetchItinerariesAndLists(): SingleSource<Map<String, List<Any>>> {
        return Single.just(database.getItinerariesAndFollowedLists())
    }

    private fun insertItinerary(
            name: String,
            description: String,
            pois: List<String>,
            itineraryId: Long
    ): SingleSource<Boolean> {
        // pois is handed over as a new mutable list made by toMutableList, and the Boolean
        // returned by saveSingleItinerary becomes the value of the Single.
        return Single.just(database.saveSingleItinerary(name, description, pois.toMutableList(), itineraryId))
    }

    private fun addPoiToItinerary(itineraryId: Long, poi: Poi, emitter: SingleEmitter<Any>) {
        database.savePoi(itineraryId, poi)
    }

    private fun doDeleteItinerary(itineraryId: Long, emitter: SingleEmitter<Any>) {
        database.deleteSingleItinerary(itineraryId)
    }

    /**
     * The followed-list identifier is a string; unfollowList passes its tagCode straight through
     * as followedListId.
     */
    private fun doUnfollowList(followedListId: String, emitter: SingleEmitter<Any>) {
        database.deleteFollowedList(followedListId)
    }
}
