/*
 * Runs each LocalDataStore call of the repository off the caller's thread. Saving and reading
 * return deferred Singles that subscribe on the IO scheduler and deliver on the main scheduler,
 * while addPoi starts its own subscription and returns at once.
 */
package multiitinerary

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

// Works on the local database only, so no API or preferences are passed on.
open class MultiItineraryRepositoryImpl(
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore
) : PageRepository(null, schedulerProvider, database, null), MultiItineraryRepository {

    override fun saveItinerary(name: String, description: String, pois: List<List<String>>, defaultTheme : Long): Single<Boolean> {
        // defer makes the database call happen at subscription, on the IO scheduler; Single.just
        // alone would run it right here, on the caller's thread.
        val single = Single.defer {
            Single.just(database.saveMultiItinerary(name, description, pois, defaultTheme))
        }

        return single
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getMultiItineraries(): Single<List<MultiItinerary>> {
        val single = Single.defer {
            Single.just(database.getMultiItineraries())
        }

        // Each subscription runs a fresh read, so a second subscriber queries the database again.
        return single
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    // Saves the poi on the IO scheduler without waiting for a result.
    override fun addPoi(time: Long, poi: Poi) {
        Single.create<Unit> { database.savePoi(time, poi) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .subscribe()
    }

}
