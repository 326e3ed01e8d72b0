/*
 * Declares the data operations the presenter needs: POI lookup from network or local storage, a
 * journey query between two "lat,lng" strings, and fire-and-forget beacon calls returning
 * Completable.
 */
package app.poi.mvp

import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.tfl.TflJourney
import io.reactivex.Completable
import io.reactivex.Single

interface PoiRepository {
    fun loadSavedPoi(poiId: Long): Single<Poi>
    fun getWalkingTime(origin: String, destination: String): Single<TflJourney>
    fun fetchStatus(url: String): Completable
    fun submitGoalData(goalId: String, url: String, bookingText: String, category: String): Completable
    fun fetchPoi(poiId: Long): Single<Poi>
}
