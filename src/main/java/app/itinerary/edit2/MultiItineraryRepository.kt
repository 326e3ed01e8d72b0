/*
 * Declares the multi-itinerary store: two reads and an update come back as Singles the caller
 * subscribes to.
 */
package app.itinerary.edit2

import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

/**
 * addPoi and addPoiToDay return Unit, so callers cannot observe their completion or failure.
 */
interface MultiItineraryRepository {
    fun getItineraries(): Single<List<MultiItinerary>>
    fun getItinerary(id: Long): Single<MultiItinerary>
    /**
     * In MultiItineraryRepositoryImpl, pois is passed on as the database's poiIds, and the Boolean
     * the database returns becomes the Single's value.
     */
    fun updateItinerary(
        itineraryId: Long,
        name: String,
        description: String,
        pois: List<List<String>>,
        lastUpdated: Long
    ): Single<Boolean>

    fun addPoi(timestamp: Long, poi: Poi)
    fun addPoiToDay(itineraryId: Long, poiId: String, dayNumber: Int, dayId: Long)
}
