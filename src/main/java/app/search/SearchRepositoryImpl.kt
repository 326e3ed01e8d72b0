/*
 * Searches POIs through the base class's VisitLondonApi, then flags each result by whether the
 * local database holds it as saved. The work runs on the IO scheduler and results arrive on the
 * main scheduler. fetchStatus is inherited from PageRepository.
 */
package app.search

import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Single
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class SearchRepositoryImpl(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
) : PageRepository(visitLondonApi, schedulerProvider, database, sharedPreferences), SearchRepository {

    // Marks each result as saved or not from the local database
    override fun searchPois(query: String, latitude: Double, longitude: Double): Single<List<Poi>> {
        // api!! throws at call time if the base holds no API. Inside map, a null poiId instead
        // fails the Single, which reaches the subscriber's onError.
        return api!!.searchPois(query, 50, 0, latitude, longitude)
                .map { pois: List<Poi> ->
                    for (poi in pois) {
                        poi.isSaved = database.isPoiSaved(poi.poiId!!)
                    }
                    pois
                }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    companion object {
    }

}
