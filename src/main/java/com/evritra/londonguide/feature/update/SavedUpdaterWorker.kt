/*
 * The worker refreshes locally stored points of interest from the api and writes them back. doWork
 * first gathers ids to refresh: saved POIs and curated itineraries older than seven days, plus
 * every POI in single and multi itineraries. It then reloads followed lists whose collection still
 * exists and fetches the remaining ids in chunks. Last, it patches followed lists whose collection
 * vanished and the stale curated itineraries with the fresh POIs, then saves them all. A missing
 * network, an empty collection list or an unexpected collection response ends the run with retry.
 * scheduleWorker enqueues the weekly periodic request under TAG.
 */
package com.evritra.londonguide.feature.update

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.network.Poi
import app.helpers.BeaconTrackingUploader
import org.joda.time.DateTime
import guide.storage.LocalDataStore
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * This worker is used to fetch saved(followed list pois, saved pois, curated itineraries and saved itineraries) just once a week from the api
 */
class SavedUpdaterWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var visitLondonApi: VisitLondonApi

    @Inject
    lateinit var database: LocalDataStore

    /**
     * Only its isNetworkAvailable check is used here.
     */
    @Inject
    lateinit var networkHelper: BeaconTrackingUploader

    /**
     * Injection runs in the constructor, so the lateinit fields are set before WorkManager calls
     * doWork.
     */
    init {
        BaseApplication.appComponent().injectSavedUpdaterWorker(this)
        Timber.tag(TAG).d("Starting SavedUpdaterWorker")
    }

    override fun doWork(): Result {
        // Without a network the run ends with retry, which follows the backoff set in
        // scheduleWorker.
        if (networkHelper.isNetworkAvailable(applicationContext)) {
            val now = DateTime().millis

            //if (saved or followed list) updated(lastUpdated timestamp) more than 1 week ago then fetch from api
            val pois = HashMap<Long, Poi?>()
            // Only followed lists older than seven days (604,800,000 ms) are refreshed. For
            // example, one updated eight days ago gives a difference of about 691,200,000 ms and
            // is kept.
            val followedLists = database.getFollowedLists().filter {
                now - it.lastUpdated > TimeUnit.DAYS.toMillis(7)
            }
            val savedPois = database.getAllPois()
            val singleItineraries = database.getSingleItineraries()
            val multiItineraries = database.getMultiItineraries()
            val curatedItineraries = database.getCuratedItineraries()

            // A set, so an id shared by several itineraries or lists is requested only once.
            val poiIdsToCheck = mutableSetOf<String>()

            savedPois.filter {
                now - it.lastUpdated > TimeUnit.DAYS.toMillis(7)
            }
            .forEach {
                poiIdsToCheck.add(it.poiId.toString())
            }

            // Itinerary POIs are added whatever their age; single and multi itineraries have no
            // staleness filter here.
            singleItineraries.forEach { singleItinerary ->
                poiIdsToCheck.addAll(singleItinerary.poiIds)
            }

            // Each element of a multi itinerary's poiIds is one day's id list.
            multiItineraries.forEach { multiItinerary ->
                multiItinerary.poiIds.forEach { day ->
                    poiIdsToCheck.addAll(day)
                }
            }

            // Remembers which curated itineraries were stale, so that the replacement loop further
            // down rewrites only those.
            val updatedCuratedIds = mutableListOf<Long>()
            curatedItineraries.forEach { curatedItinerary ->
                if (now - curatedItinerary.lastUpdated > TimeUnit.DAYS.toMillis(7)) {
                    updatedCuratedIds.add(curatedItinerary.curatedItineraryId)
                    // poisValues is JSON holding one POI list per day.
                    val itineraryPois: List<List<Poi>> = Gson().fromJson(curatedItinerary.poisValues, ItineraryPoisTypeToken().type)
                    itineraryPois.forEach {
                        it.forEach { poi ->
                            poiIdsToCheck.add(poi.poiId.toString())
                        }
                    }
                }
            }

            // blockingGet waits for the collections response on the worker's own thread.
            val currentLayers = visitLondonApi.getCollections().blockingGet()
            if (currentLayers != null && currentLayers.isNotEmpty()) {
                //check and update list followed list pois
                val allTagCodes = mutableListOf<String>()
                // allTagCodes keeps the order of currentLayers, so an index found in it also
                // indexes currentLayers.
                currentLayers.forEach {
                    allTagCodes.add(it.tagCode)
                }

                val removed = mutableListOf<FollowedList>()
                // A followed list whose tag code is no longer among the current collections is not
                // refetched; it goes into removed and is patched from the refreshed POIs later.
                followedLists.forEach { followedList ->
                    if (allTagCodes.contains(followedList.tagCode)) {
                        val poisResponse = visitLondonApi.collectionPois(followedList.tagCode)
                        val layerPoisResponseJson: JsonArray = poisResponse.blockingGet() as JsonArray
                        //stop processing and retry the worker later if for some reason the api has switched to returning layers in a list
                        if (layerPoisResponseJson.size() == 0 || !layerPoisResponseJson.get(0).asJsonObject.has("tag_code")) {
                            // An empty array also passes the check, which saves the list with no
                            // POIs.
                            val layerPoisResponse: List<Poi> = Gson().fromJson(layerPoisResponseJson, PoiListTypeToken().type)
                            val poiIds = mutableListOf<String>()
                            layerPoisResponse.forEach {
                                poiIds.add(it.poiId.toString())
                                // A POI found in a collection response is taken into pois and
                                // removed from the pending set, so the chunked fetch does not
                                // request it again.
                                if (poiIdsToCheck.contains(it.poiId.toString())) {
                                    pois[it.poiId] = it
                                    poiIdsToCheck.remove(it.poiId.toString())
                                }
                            }
                            val position = allTagCodes.indexOf(followedList.tagCode)
                            // The saved list takes its name and collection JSON from the current
                            // api entry, not from the stored list.
                            database.saveFollowedList(currentLayers[position].tagCode, currentLayers[position].name, poiIds, Gson().toJson(currentLayers[position]), Gson().toJson(layerPoisResponse), DateTime().millis)
                        } else {
                            Timber.tag(TAG).d("The followed layer api call came back as a list of layers, instead of a list of pois so the worker is being retried")
                            // Lists already saved in this run keep their new data; nothing after
                            // the loop runs.
                            return Result.retry()
                        }
                    } else {
                        removed.add(followedList)
                    }
                }

                //fetch the remaining stale or itinerary pois in chunks of 100
                val distinctIds = poiIdsToCheck
                // distinctIds is the same set object as poiIdsToCheck, so this loop empties it.
                // For example, 230 ids are requested as 100, 100 and 30.
                while (distinctIds.isNotEmpty()) {
                    val chunk = distinctIds.take(100)
                    val requestIds = chunk.joinToString(",")

                    val poiListResponse = visitLondonApi.multiplePois(requestIds)
                    val poisSaved = poiListResponse.blockingGet() as MutableList<Poi>
                    poisSaved.forEach {
                        // A later response replaces any POI with the same id already in the map.
                        pois[it.poiId] = it
                    }
                    // The whole chunk is removed, including ids the api did not return, so the
                    // loop always ends; those ids are simply absent from pois.
                    distinctIds.removeAll(chunk)
                }
                //replace pois in followed lists whose layer is no longer returned by the api
                removed.forEach {
                    // Only lists with at least one refreshed POI are rewritten, keeping their
                    // stored tag code, name, ids and collection JSON.
                    if (it.poiIds.any { s -> pois.containsKey(s.toLong()) }) {
                        val updatePois = ArrayList(it.pois)
                        for (i in updatePois.indices) {
                            if (pois.containsKey(updatePois[i].poiId)) {
                                // POIs without a fresh copy stay as stored.
                                updatePois[i] = pois[updatePois[i].poiId]!!
                            }
                        }
                        database.saveFollowedList(it.tagCode, it.name, it.poiIds, it.collectionValue, Gson().toJson(updatePois), DateTime().millis)
                    }
                }
                //replace pois in curated tours
                for (curatedItinerary in curatedItineraries) {
                    // Only the curated itineraries found stale earlier are rewritten, and each day
                    // keeps its POI order.
                    if (updatedCuratedIds.contains(curatedItinerary.curatedItineraryId)) {
                        val itineraryPois: List<List<Poi>> = Gson().fromJson(curatedItinerary.poisValues, CuratedItineraryPoisTypeToken().type)
                        val newItineraryPois = mutableListOf<List<Poi>>()
                        itineraryPois.forEach {
                            val dayPoiList = mutableListOf<Poi>().also { dayPoisMutable ->
                                it.forEach { poi ->
                                    if (pois.containsKey(poi.poiId)) {
                                        dayPoisMutable.add(pois[poi.poiId]!!)
                                    } else {
                                        dayPoisMutable.add(poi)
                                    }
                                }
                            }
                            newItineraryPois.add(dayPoiList)
                        }
                        // The update is keyed by the row id, while staleness was tracked by
                        // curatedItineraryId.
                        database.updateCuratedItineraryPois(curatedItinerary.id.toLong(), Gson().toJson(newItineraryPois), now)
                    }
                }
                // pois holds every refreshed POI by id. It is written with the timestamp taken at
                // the start of doWork.
                database.updateSavedPoisFromMap(now, pois)
            } else {
                Timber.tag(TAG).d("The layers api call came back null or empty so the worker is being retried")
                return Result.retry()
            }
            return Result.success()
        } else {
            Timber.tag(TAG).d("There is no network so the worker is being retried")
            return Result.retry()
        }
    }

    companion object {
        val TAG: String = SavedUpdaterWorker::class.java.canonicalName!!

        /**
         * True when any entry tagged with TAG is in a finished state, meaning succeeded, failed or
         * cancelled.
         */
        private fun hasFinishedWork(workInfo: List<WorkInfo>): Boolean {
            workInfo.forEach {
                if (it.tags.contains(TAG) && it.state.isFinished) {
                    return true
                }
            }
            return false
        }

        /**
         * The list comes from getWorkInfosByTag(TAG), so this is true for any non-empty list
         * passed in.
         */
        private fun hasMatchingWork(workInfo: List<WorkInfo>): Boolean {
            workInfo.forEach {
                if (it.tags.contains(TAG)) {
                    return true
                }
            }
            return false
        }

        fun scheduleWorker(context: Context) {
            // get() waits on WorkManager's future and blocks the calling thread until the work
            // infos arrive.
            val workerList = WorkManager.getInstance(context).getWorkInfosByTag(TAG).get()
            //do nothing if this worker has already been scheduled and none of its runs has finished
            if (workerList != null && workerList.isNotEmpty() && hasMatchingWork(workerList) && !hasFinishedWork(workerList)) {
                Timber.tag(TAG).d( "Not scheduling SavedUpdaterWorker")
            } else {
                // This branch is reached when no work is tagged with TAG or when some tagged work
                // has finished.
                Timber.tag(TAG).d( "Scheduling worker")
                val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                // The worker runs at most once per seven-day period, only while connected and with
                // the battery not low. Retries back off exponentially from 30 seconds.
                val saveUpdater = PeriodicWorkRequest.Builder(SavedUpdaterWorker::class.java, 7, TimeUnit.DAYS)
                        .addTag(TAG)
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS)
                        .build()
                // enqueue is not unique by name, so the check above is the only thing that stops
                // duplicate requests.
                WorkManager.getInstance(context).enqueue(saveUpdater)
            }
        }
    }

    /**
     * These TypeToken subclasses keep the generic list types for Gson, which type erasure would
     * otherwise lose.
     */
    class PoiListTypeToken : TypeToken<List<Poi>>()
    class ItineraryPoisTypeToken : TypeToken<List<List<Poi>>>()
    class CuratedItineraryPoisTypeToken : TypeToken<List<List<Poi>>>()
}
