/*
 * Implements PoiRepository on top of PageRepository, reading its inherited api, database and
 * schedulerProvider. Each query here runs on the I/O scheduler and delivers on the main scheduler.
 * A POI from the network is written to local storage before it is returned. POIs from the network
 * and from storage both get their theme resolved by name.
 */
package app.poi.mvp

import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.tfl.TflJourney
import guide.storage.LocalDataStore
import io.reactivex.Single
import org.joda.time.DateTime
import preferences.AppPreferences
import scheduling.SchedulerProvider

class PoiRepositoryImpl(
    visitLondonApi: VisitLondonApi,
    private val tflApi: TfLUnifiedApi,
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore,
    sharedPreferences: AppPreferences
) : PageRepository(visitLondonApi, schedulerProvider, database, sharedPreferences), PoiRepository {

    override fun loadSavedPoi(poiId: Long): Single<Poi> {
        // Deferred so the lookup runs only at subscription, on the I/O thread. poi!! turns a
        // missing record into an error emitted by the Single.
        return Single.defer<Poi> {
            val poi = database.getPoi(poiId)
            Single.just(poi!!)
        }
            .map { poi ->
                val themeName = poi.theme
                // The theme is resolved only for a non-empty name; otherwise themeValue is left
                // unchanged.
                if (themeName != null && themeName.isNotEmpty()) {
                    poi.themeValue = database.getThemeByName(themeName)
                }
                poi
            }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getWalkingTime(origin: String, destination: String): Single<TflJourney> {
        // Each string is split on the comma. A string without a comma throws an index error before
        // any request is made.
        val lats = origin.split(",")
        val lngs = destination.split(",")
        return tflApi.getJourneyTime(lats[0], lats[1], lngs[0], lngs[1], TfLUnifiedApi.Companion.appKey(), false, "overground,tube,coach,dlr,tram,walking,cycle", "average", false)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    override fun fetchPoi(poiId: Long): Single<Poi> {
        // api!! throws if the inherited api is null.
        return api!!.pois(poiId.toString())
            .map { poi ->
                database.updateSavedPoi(DateTime().millis, poi)
                poi.isSaved = database.isPoiSaved(poiId)
                val themeName = poi.theme
                if (themeName != null && themeName.isNotEmpty()) {
                    poi.themeValue = database.getThemeByName(themeName)
                }
                poi
            }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }
}
