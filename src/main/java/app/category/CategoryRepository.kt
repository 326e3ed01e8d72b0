/*
 * Defines the data operations behind the category screen: pois near a poi or a coordinate, a
 * category's pois or collections as one pair, and a goal-data submission that completes without a
 * value.
 */
package app.category

import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi

import io.reactivex.Completable
import io.reactivex.Single


interface CategoryRepository {

    fun loadPoisNearPoi(poiId: Long): Single<List<Poi>>

    fun loadPoisNearby(latitude: Double, longitude: Double): Single<List<Poi>>

    /**
     * Load the pois for this category
     */
    fun loadCategoryPois(category: String, isTop: Boolean): Single<Pair<List<Poi>, List<Collection>>>

    fun submitGoalData(category: String,
                       name: String,
                       source: String,
                       alias: String): Completable
}
