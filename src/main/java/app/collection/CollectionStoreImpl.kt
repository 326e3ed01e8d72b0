/*
 * Implements CollectionStore on top of PageRepository, using the remote API for fetches and the
 * local data store for followed collections. fetchCollections turns a JSON array from the API into
 * either a POI list or a collection list. For POIs it also refreshes their saved state from the
 * database before the result reaches the main scheduler. saveCollection writes a collection only
 * when its tag code is already followed, while cacheCollectionPois and clearCollection start their
 * database work on the IO scheduler and return at once. Each private helper receives this instance
 * as pageRepository and reaches the database through it.
 */
package app.collection

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import guide.storage.LocalDataStore
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.joda.time.DateTime
import scheduling.SchedulerProvider

open class CollectionStoreImpl(
    visitLondonApi: VisitLondonApi,
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore
) : PageRepository(visitLondonApi, schedulerProvider, database, null), CollectionStore {

    override fun saveCollection(collection: Collection, pois: List<Poi>): Completable {
        // The write runs on the IO scheduler and completion is delivered on the main scheduler; an
        // exception thrown inside create reaches subscribers as onError.
        return Completable.create { saveCollectionToDb(this, collection, pois, it) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.mainScheduler())
    }

    /**
     * Stores the collection and its POIs in the database in the background.
     */
    override fun cacheCollectionPois(collection: Collection, collectionPois: List<Poi>, timestamp: Long) {

        // A null poiId becomes the text "null" here, because toString is called on a nullable
        // value.
        var poiIds = mutableListOf<String>()
        for (currentPoi in collectionPois) {
            poiIds.add(currentPoi.poiId.toString())
        }

        // Fire-and-forget: the Single is subscribed here, so the write starts at once on the IO
        // scheduler and the caller gets nothing back.
        Single.create<Any> { cacheCollectionPoisToDb(this, collection, poiIds, collectionPois, timestamp, it) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe()
    }

    override fun clearCollection(collectionTagCode: String) {
        Single.create<Any> { clearTagCollection(this, collectionTagCode, it) }
            .subscribeOn(schedulerProvider.ioScheduler())
            .subscribe()
    }

    override fun fetchCollections(tagCode: String): Single<Pair<List<Poi>, List<Collection>>> {

        // The map step comes before observeOn, so parsing and the database lookups it makes are
        // not moved onto the main scheduler; only the finished pair is.
        return api!!.collectionPois(tagCode)
            .subscribeOn(schedulerProvider.ioScheduler())
            .map { parseCollectionResponse(this, it) }
            .observeOn(schedulerProvider.mainScheduler())
    }

    private fun parseCollectionResponse(pageRepository: CollectionStoreImpl, jsonArray: JsonArray): Pair<List<Poi>, List<Collection>> {
        var pois = mutableListOf<Poi>()
        var collections = mutableListOf<Collection>()
        // The shape is decided by the first element alone: a tag_code key means collections,
        // otherwise POIs. An empty array yields empty lists.
        if (jsonArray.size() == 0) return Pair(pois, collections)
        if (jsonArray.get(0).asJsonObject.has("tag_code")) {
            val collectionsList: List<Collection> = Gson().fromJson(jsonArray, object : TypeToken<List<Collection>>() {}.type)
            collections.addAll(collectionsList)
        } else {
            val poiList: List<Poi> = Gson().fromJson(jsonArray, object : TypeToken<List<Poi>>() {}.type)
            pois.addAll(poiList)
            // Saved state is refreshed with the current time first, then each POI is marked using
            // isPoiSaved; a POI with a null poiId throws, and the fetch fails.
            pageRepository.database.updateSavedPois(DateTime().millis, pois)
            for (poi in pois) {
                poi.isSaved = pageRepository.database.isPoiSaved(poi.poiId!!)
            }
        }
        return Pair(pois, collections)
    }

    private fun saveCollectionToDb(
        pageRepository: CollectionStoreImpl,
        collection: Collection,
        pois: List<Poi>,
        emitter: CompletableEmitter
    ) {
        val mutableFollowedList = pageRepository.database.getFollowedTagCodes()
        // If the tag code is not followed, nothing is written, yet the Completable still
        // completes.
        if (mutableFollowedList.contains(collection.tagCode)) {
            var poiIds = mutableListOf<String>()
            for (currentPoi in pois) {
                poiIds.add(currentPoi.poiId.toString())
            }
            pageRepository.database.saveFollowedList(
                collection.tagCode, collection.name, poiIds,
                Gson().toJson(collection), Gson().toJson(pois), DateTime().millis
            )
        }
        emitter.onComplete()
    }

    private fun cacheCollectionPoisToDb(
        pageRepository: CollectionStoreImpl,
        collection: Collection,
        poiIds: MutableList<String>,
        collectionPois: List<Poi>,
        timestamp: Long,
        emitter: SingleEmitter<Any>
    ) {
        // Unlike saveCollectionToDb, this uses the caller's timestamp and writes without checking
        // whether the tag is followed.
        pageRepository.database.saveFollowedList(
            collection.tagCode, collection.name, poiIds,
            Gson().toJson(collection), Gson().toJson(collectionPois), timestamp
        )
    }

    private fun clearTagCollection(pageRepository: CollectionStoreImpl, tagCode: String, emitter: SingleEmitter<Any>) {
        pageRepository.database.deleteFollowedList(tagCode)
    }
}
