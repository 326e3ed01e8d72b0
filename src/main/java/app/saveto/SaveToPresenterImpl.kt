/*
 * Saves a Poi's itinerary changes by passing every argument in one call to
 * updateItinerariesForPoi. The Boolean result is wrapped in a Single that runs on the IO scheduler
 * and reports on the main scheduler.
 */
package app.saveto

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import scheduling.SchedulerProvider

open class SaveToPresenterImpl(schedulerProvider: SchedulerProvider, database: LocalDataStore) :
    PageRepository(null, schedulerProvider, database, null), SaveToPresenter {
    override fun savePoiChanges(
        singleItinerariesPoiWasAddedTo: List<Long>,
        singleItinerariesPoiWasRemovedFrom: List<Long>,
        multiItinerariesPoiWasAddedTo: List<Long>,
        multiItinerariesPoiWasRemovedFrom: List<Long>,
        multiItinerariesDayPoiWasAddedTo: Map<Long, List<Int>>,
        multiItinerariesDayPoiWasRemovedFrom: Map<Long, List<Int>>,
        isInSavedList: Boolean,
        poi: Poi,
        uid: Long
    ): Single<Boolean> {
        // defer holds the store update until subscription. Single.just alone would run it at once
        // on the calling thread, and subscribeOn would then not move that work.
        return Single.defer<Boolean>(Callable<SingleSource<Boolean>> {
            // An exception from the store comes out as the Single's error, not as a false result.
            Single.just<Boolean>(
                database.updateItinerariesForPoi(
                    singleItinerariesPoiWasAddedTo, singleItinerariesPoiWasRemovedFrom,
                    multiItinerariesPoiWasAddedTo, multiItinerariesPoiWasRemovedFrom,
                    multiItinerariesDayPoiWasAddedTo, multiItinerariesDayPoiWasRemovedFrom, isInSavedList, poi, uid
                )
            )
        }).subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }
}
