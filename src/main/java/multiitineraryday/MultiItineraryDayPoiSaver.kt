/*
 * Runs a point-of-interest change for an itinerary day on a background scheduler. The repository
 * base gets no API or preferences, only the scheduler provider and the local store.
 */
package multiitineraryday

import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.base.PageRepository

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

import io.reactivex.Single

open class MultiItineraryDayPoiSaver(
     schedulerProvider: SchedulerProvider,
     database: LocalDataStore
) : PageRepository(
    api = null,
    schedulerProvider = schedulerProvider,
    database = database,
    sharedPreferences = null
), MultiItineraryDayActions {

    /**
     * Fire-and-forget: defer holds back the database call until subscription on the IO scheduler,
     * and nothing is returned to the caller.
     */
    override fun addPoiToDay(itineraryId: Long, dayNumber: Int, poi: Poi, dayId: Long) {
        Single.defer { addPoiInBackground(itineraryId, dayNumber, poi, dayId)}
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe()
    }

    private fun addPoiInBackground(itineraryId: Long, dayNumber: Int, poi: Poi, dayId: Long): Single<Unit> {
        database.removePoiFromDay(itineraryId, poi.poiId.toString(), dayNumber, dayId)
        return Single.just(Unit)
    }


}
