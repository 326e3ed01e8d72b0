/*
 * Implements the itineraries repository on top of the local data store. Reads and saves wrap the
 * database call in Single.defer, run it on the IO scheduler and deliver the result on the main
 * scheduler. Adds and deletes subscribe immediately on the IO scheduler and return nothing to the
 * caller.
 */
package app.itineraries

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Single
import preferences.AppPreferences
import scheduling.SchedulerProvider

class MultiItinerariesRepositoryImpl(
    schedulerProvider: SchedulerProvider, database: LocalDataStore, sharedPreferences: AppPreferences,
) : PageRepository(null, schedulerProvider, database, sharedPreferences), MultiItinerariesRepository {

    /**
     * Each property access builds a new Single, and defer means the database is queried once per
     * subscription, not when the Single is built.
     */
    override val itineraries: Single<List<MultiItinerary>>
        get() = Single.defer { Single.just(database.getMultiItineraries()) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())

    /**
     * The subscription is neither returned nor stored, so callers cannot cancel or await the
     * write, and clearView in the presenter does not stop it.
     */
    override fun addPoi(itineraryId: Long, poi: Poi) {
        Single.create<Unit?> { emitter ->
            database.savePoi(
                itineraryId,
                poi,
            )
        }
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe()
    }

    override fun deleteItinerary(itineraryId: Long) {
        Single.create<Unit?> { emitter -> database.deleteMultiItinerary(itineraryId) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe()
    }

    override fun createItinerary(
        name: String,
        description: String,
        pois: List<List<String>>,
        itineraryId: Long,
    ): Single<Boolean> {
        // saveMultiItinerary runs only when the Single is subscribed, and its Boolean result is
        // emitted on the main thread.
        return Single.defer { Single.just(database.saveMultiItinerary(name, description, pois, itineraryId)) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    override val itinerariesAndCurated: Single<Map<String, List<Any>>>
        get() = Single.defer { Single.just(database.getItinerariesAndCuratedItineraries()) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())

    override fun deleteCuratedItinerary(curatedItineraryId: Long) {
        Single.create<Unit?> { emitter -> database.markCuratedItineraryDeleted(curatedItineraryId) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe()
    }
}
