/*
 * Implements the followed-list repository over the local data store inherited from PageRepository.
 * Each Single-returning method wraps one store call in Single.defer, runs it on the io scheduler
 * and delivers the result on the main scheduler. addPoiToFollowedList instead subscribes itself
 * and returns nothing.
 */
package followedlist

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Single
import io.reactivex.SingleEmitter
import scheduling.SchedulerProvider

class FollowedListRepositoryImpl(schedulerProvider: SchedulerProvider, database: LocalDataStore) : PageRepository(
    null,
    schedulerProvider,
    database,
    null
), FollowedListRepository {


    override fun getItineraries(): Single<List<Itinerary>> {
        // defer delays the store read until subscription, so it runs on the io scheduler;
        // Single.just alone would read on the calling thread at call time.
        return Single.defer {
            fetchItineraries()
        }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    override fun addPoiToFollowedList(timestampMillis: Long, poi: Poi) {
        // The Single is subscribed here and its disposable is not kept, so the save cannot be
        // cancelled and its outcome is not reported.
        Single.create<Any> { emitter ->
            addPoiInBackground(timestampMillis, poi, emitter)
        }
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe()
    }

    override fun saveFollowedList(name: String, description: String, pois: List<String>, timestampMillis: Long): Single<Boolean> {
        return Single.defer {
            createFollowedList(name, description, pois, timestampMillis)
        }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getFollowedList(tagCode: String): Single<FollowedList> {
        return Single.defer {
            fetchFollowedList(tagCode)
        }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    private fun fetchFollowedList(tagCode: String): Single<FollowedList> {
        // A tag with no stored list makes !! throw inside defer, which the Single reports as an
        // error that reaches the presenter's handleError.
        return Single.just(database.getFollowedListByTag(tagCode)!!)
    }

    private fun fetchItineraries(): Single<List<Itinerary>> {
        return Single.just(database.getSingleItineraries())
    }

    private fun createFollowedList(name: String, description: String, pois: List<String>, timestampMillis: Long): Single<Boolean> {
        return Single.just(database.saveSingleItinerary(name, description, pois.toMutableList(), timestampMillis))
    }

    private fun addPoiInBackground(timestampMillis: Long, poi: Poi, emitter: SingleEmitter<Any>) {
        database.savePoi(timestampMillis, poi)
    }

}
