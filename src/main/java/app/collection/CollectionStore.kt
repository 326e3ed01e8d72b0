/*
 * Contract for the collection data layer: fetching a tag's POIs or collections as one pair,
 * writing or deleting a followed collection locally, and submitting goal data. Saving and
 * submitting return Completables, while caching and clearing return nothing.
 */
package app.collection

import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Completable
import io.reactivex.Single

interface CollectionStore {
    fun saveCollection(collection: Collection, pois: List<Poi>) : Completable
    fun cacheCollectionPois(collection: Collection, collectionPois: List<Poi>, timestamp: Long)
    fun submitGoalData(itineraryTagCode: String, task: String, taskId: String, score: String): Completable
    fun clearCollection(collectionTagCode: String)
    fun fetchCollections(tagCode: String): Single<Pair<List<Poi>, List<Collection>>>
}
