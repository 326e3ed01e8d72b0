/*
 * Supplies saved multi-itineraries from the local store as a Single. defer postpones the read
 * until subscription, so subscribeOn runs it on the IO scheduler, and the result is delivered on
 * the main scheduler.
 */
package savetoitinerary

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.MultiItinerary
import io.reactivex.Single
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

open class ItinerariesRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore) : PageRepository(null, schedulerProvider, database, null), ItinerariesSource {

    override fun loadItineraries(): Single<List<MultiItinerary>> {
        return Single.defer { Single.just<List<MultiItinerary>>(database.getMultiItineraries()) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }
}
