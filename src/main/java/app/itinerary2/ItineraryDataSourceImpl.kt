/*
 * Implements ItineraryDataSource over the LocalDataStore that PageRepository holds. Save and fetch
 * wrap a blocking store call so that it runs on the IO scheduler when subscribed and delivers on
 * the main scheduler. addPoi runs its store call on IO and yields no result.
 */
package app.itinerary2

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Single
import scheduling.SchedulerProvider

open class ItineraryDataSourceImpl(schedulerProvider: SchedulerProvider,
                                   database: LocalDataStore
) : PageRepository(null, schedulerProvider, database, null), ItineraryDataSource {

    override fun saveItinerary(name: String, description: String, pois: MutableList<String>, id: Long): Single<Boolean> {
        // Single.just evaluates its argument eagerly, so defer is needed to keep the database call
        // off the caller's thread and on the IO scheduler.
        return Single.defer { saveItineraryAsync(name, description, pois, id) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    private fun saveItineraryAsync(name: String, description: String, poisToAdd: MutableList<String>, itId: Long): Single<Boolean> {
        return Single.just(database.saveSingleItinerary(name, description, poisToAdd, itId))
    }

    override fun getItineraries(): Single<MutableList<Itinerary>> {
        return Single.defer<MutableList<Itinerary>> { fetchItineraries() }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    private fun fetchItineraries(): Single<MutableList<Itinerary>> {
        return Single.just(database.getSingleItineraries().toMutableList())
    }

    override fun addPoi(currentTimeMillis: Long, poi: Poi) {
        // The emitter is never called, so this Single never succeeds; it exists only to run
        // savePoi on the IO scheduler.
        Single.create<Any> { database.savePoi(currentTimeMillis, poi) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }
}
