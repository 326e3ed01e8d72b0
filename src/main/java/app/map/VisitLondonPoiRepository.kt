/*
 * Implements PoiRepository by reading itineraries and day pages from the local store and fetching
 * POIs and collections through the VisitLondonApi client. Each method subscribes on the IO
 * scheduler and observes on the main scheduler. As a result, the database and Gson work inside
 * defer or map runs off the main thread, and results arrive on the main thread. Every network path
 * that yields POIs first calls updateSavedPois with the current time, then sets each POI's isSaved
 * from the database.
 */
package app.map

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single
import org.joda.time.DateTime
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

open class VisitLondonPoiRepository constructor(visitLondonApi: VisitLondonApi,
                                           schedulerProvider: SchedulerProvider,
                                           database: LocalDataStore) : PageRepository(visitLondonApi, schedulerProvider, database, null), PoiRepository {
    /**
     * Single.just on its own would read the database when this method is called. defer moves the
     * read to subscription time, where it runs on the IO scheduler.
     */
    override fun loadPoisPage(itineraryId: Long, currentPage: Int): Single<List<Poi>> {
        return Single.defer { Single.just(database.getPoisForDay(itineraryId, currentPage)) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    /**
     * Because the !! check runs inside defer's supplier, a missing itinerary reaches subscribers
     * as onError instead of being thrown to the caller.
     */
    override fun getItinerary(itineraryId: Long): Single<Itinerary> {
        return Single.defer { Single.just(database.getSingleItinerary(itineraryId)!!) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }

    /**
     * The map step sits before observeOn, so parsing and the database calls run on the IO thread.
     * Both lists are always returned, but at most one of them is filled.
     */
    override fun getCategoryItems(category: String): Single<Pair<List<Poi>, List<Collection>>> {
        return api!!.collectionPois(category)
                .subscribeOn(schedulerProvider.ioScheduler())
                .map {
                    val pois = arrayListOf<Poi>()
                    val collections = arrayListOf<Collection>()

                    // Only the first entry decides the type of the whole array. An empty
                    // response gives an empty pair.
                    if (it.size() == 0) return@map Pair<List<Poi>, List<Collection>>(pois, collections)
                    val arr = it[0].asJsonObject

                    // Entries carrying a tag code are collections, otherwise they are POIs
                    if (arr.has("tag_code")) {
                        collections.addAll(Gson().fromJson(it, object : TypeToken<List<Collection>>() {}.type))
                    } else {
                        pois.addAll(Gson().fromJson(it, object : TypeToken<List<Poi>>() {}.type))

                        // This call comes before the isSaved lookups below, so each lookup sees
                        // the store after this update.
                        database.updateSavedPois(DateTime().millis, pois)

                        // Every parsed POI needs a poiId. A null id makes !! throw, which fails
                        // the Single.
                        pois.forEach { it.isSaved = database.isPoiSaved(it.poiId!!) }
                    }

                    Pair<List<Poi>, List<Collection>>(pois, collections)
                }
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getPoisNearPoi(poiId: Long): Single<List<Poi>> {
        // The id is sent as its decimal string, so 42 becomes "42". The same list is updated in
        // place and returned.
        return api!!.poisNearPoi(poiId.toString())
                .subscribeOn(schedulerProvider.ioScheduler())
                .map { pois ->
                    database.updateSavedPois(DateTime().millis, pois)
                    pois.forEach { it.isSaved = database.isPoiSaved(it.poiId!!) }
                    pois
                }
                .observeOn(schedulerProvider.mainScheduler())
    }

    /**
     * Same parsing as getCategoryItems through the same collectionPois call, with the tag code as
     * the argument.
     */
    override fun getCollectionItems(tagCode: String): Single<Pair<List<Poi>, List<Collection>>> {
        return api!!.collectionPois(tagCode)
                .subscribeOn(schedulerProvider.ioScheduler())
                .map { jsonArray ->
                    val pois = arrayListOf<Poi>()
                    val collections = arrayListOf<Collection>()

                    if (jsonArray.size() == 0) return@map Pair<List<Poi>, List<Collection>>(pois, collections)
                    val arr = jsonArray[0].asJsonObject

                    // Entries carrying a tag code are collections, otherwise they are POIs
                    if (arr.has("tag_code")) {
                        collections.addAll(Gson().fromJson(jsonArray, object : TypeToken<List<Collection>>() {}.type))
                    } else {
                        pois.addAll(Gson().fromJson(jsonArray, object : TypeToken<List<Poi>>() {}.type))

                        database.updateSavedPois(DateTime().millis, pois)

                        pois.forEach { it.isSaved = database.isPoiSaved(it.poiId!!) }
                    }

                    Pair<List<Poi>, List<Collection>>(pois, collections)
                }
                .observeOn(schedulerProvider.mainScheduler())
    }

    override fun getNearbyPois(currentLat: Double, currentLng: Double): Single<List<Poi>> {
        // Coordinates are sent via Double.toString, so 51.5 becomes "51.5" and 0.0 stays "0.0".
        return api!!.nearBy(currentLat.toString(), currentLng.toString())
                .subscribeOn(schedulerProvider.ioScheduler())
                .map { pois ->
                    database.updateSavedPois(DateTime().millis, pois)
                    pois.forEach { it.isSaved = database.isPoiSaved(it.poiId!!) }
                    pois
                }
                .observeOn(schedulerProvider.mainScheduler())
    }
}
