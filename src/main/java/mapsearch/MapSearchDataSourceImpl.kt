/*
 * Fetches a point of interest by id, records it in the local store, and stamps its saved flag from
 * there before delivering it on the main scheduler. No preferences are passed to the base
 * repository.
 */
package mapsearch

import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Single
import org.joda.time.DateTime
import scheduling.SchedulerProvider

open class MapSearchDataSourceImpl(visitLondonApi: VisitLondonApi, schedulerProvider: SchedulerProvider, database: LocalDataStore) :
    PageRepository(visitLondonApi, schedulerProvider, database, null), MapSearchDataSource {

    override fun getPoi(poiId: Long): Single<Poi> {
        // The map step sits ahead of observeOn, so the store work is not moved onto the main
        // scheduler.
        return api!!.pois(java.lang.Long.toString(poiId)).map { poi -> markPoiSaved(poiId, poi) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    private fun markPoiSaved(poiId: Long, poi: Poi): Poi {
        database.updateSavedPoi(DateTime().millis, poi)
        // The store is updated first and then read back, so the flag reflects the state after this
        // update.
        poi.isSaved = database.isPoiSaved(poiId)
        return poi
    }
}
