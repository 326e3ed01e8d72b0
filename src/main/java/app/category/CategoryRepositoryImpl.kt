/*
 * Fetches pois and collections from the VisitLondonApi, records fetched pois in the local store,
 * marks each with its saved flag, and delivers results on the main scheduler. All three loaders
 * share one shape: build the request, subscribe on the io scheduler, map the response, then
 * observe on the main scheduler. The api, scheduler provider and database are handed to
 * PageRepository in the constructor and used from there.
 */
package app.category

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi

import guide.storage.LocalDataStore

import io.reactivex.Single

import org.joda.time.DateTime

import scheduling.SchedulerProvider


open class CategoryRepositoryImpl(visitLondonApi: VisitLondonApi,
                             schedulerProvider: SchedulerProvider,
                             database: LocalDataStore)
    : PageRepository(visitLondonApi, schedulerProvider, database, null), CategoryRepository {

    /**
     * subscribeOn moves the subscription to the io scheduler, and observeOn hands the mapped list
     * to the main scheduler for the caller.
     */
    override fun loadPoisNearPoi(poiId: Long) : Single<List<Poi>>
            = api!!.poisNearPoi(poiId.toString())
            .subscribeOn(schedulerProvider.ioScheduler())
            .map {
                // Refreshes the stored pois with the current time in milliseconds before reading
                // back each poi's saved state; a poi with a null poiId throws, and the Single
                // fails.
                database.updateSavedPois(DateTime().millis, it)
                it.forEach { it.isSaved = database.isPoiSaved(it.poiId!!) }
                it
            }
            .observeOn(schedulerProvider.mainScheduler())

    override fun loadPoisNearby(latitude: Double, longitude: Double): Single<List<Poi>>
            = api!!.nearBy(latitude.toString(), longitude.toString())
            .subscribeOn(schedulerProvider.ioScheduler())
            .map {
                database.updateSavedPois(DateTime().millis, it)
                it.forEach { it.isSaved = database.isPoiSaved(it.poiId!!) }
                it
            }
            .observeOn(schedulerProvider.mainScheduler())

    override fun loadCategoryPois(category: String,
                                  isTop: Boolean): Single<Pair<List<Poi>, List<Collection>>> {
        // isTop picks the endpoint: true asks for category layers or pois, false for a
        // collection's pois; both yield a JsonArray that the map below classifies.
        val request = if (isTop) {
            api!!.categoryLayersOrPois(category)
        } else {
            api!!.collectionPois(category)
        }

        return request
                .subscribeOn(schedulerProvider.ioScheduler())
                .map { array: JsonArray ->
                    val poiList = mutableListOf<Poi>()
                    val collections = mutableListOf<Collection>()
                    // Collections carry a tag_code, otherwise the array holds pois
                    if (array.size() > 0 && array[0].asJsonObject.has("tag_code")) {
                        // When the first element has tag_code, the whole array is parsed as
                        // collections, the poi list stays empty and nothing is written to the
                        // database.
                        val newCollection: List<Collection> = Gson().fromJson(array,
                                object : TypeToken<List<Collection>>() {}.type)
                        collections.addAll(newCollection)
                    } else if (array.size() > 0) {
                        val newPoiList: List<Poi> = Gson().fromJson(array,
                                object : TypeToken<List<Poi>>() {}.type)
                        poiList.addAll(newPoiList)
                        // Only the poi branch touches the store; an empty array skips both
                        // branches and yields a pair of two empty lists.
                        database.updateSavedPois(DateTime().millis, poiList)
                        poiList.forEach { it.isSaved = database.isPoiSaved(it.poiId!!) }
                    }
                    // Pois come first and collections second, and at most one of the two lists is
                    // non-empty.
                    Pair<List<Poi>, List<Collection>>(poiList, collections)
                }
                .observeOn(schedulerProvider.mainScheduler())
    }
}
