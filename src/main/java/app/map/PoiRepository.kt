/*
 * Data source contract for the map and collection screens. Reads return RxJava Singles, and goal
 * submission returns a Completable. The category and collection queries both yield a pair of POIs
 * and collections, in that order.
 */
package app.map

import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Completable
import io.reactivex.Single

interface PoiRepository {
    fun loadPoisPage(page: Long, pageNumber: Int): Single<List<Poi>>

    fun getItinerary(itineraryId: Long): Single<Itinerary>

    fun getCategoryItems(category: String): Single<Pair<List<Poi>, List<Collection>>>

    fun submitGoalData(goalId: String, pageUrl: String, goalText: String, goalParameter: String): Completable

    fun getPoisNearPoi(poiId: Long): Single<List<Poi>>

    fun getCollectionItems(selectedCollection: String): Single<Pair<List<Poi>, List<Collection>>>

    fun getNearbyPois(latitude: Double, longitude: Double): Single<List<Poi>>
}
