/*
 * Contract for itinerary-editing storage. Loads and the save return Singles for the caller to
 * subscribe to. Adding a POI and marking one visited return nothing and give no completion signal.
 */
package app.itinerary.edit

import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

interface EditItineraryRepository {

    fun getItineraries(): Single<List<Itinerary>>

    fun getItinerary(itineraryId: Long): Single<Itinerary>

    fun saveItinerary(
            itineraryId: Long,
            name: String,
            description: String,
            pois: List<String>,
            updatedAt: Long
    ): Single<Boolean>

    fun addPoiToItinerary(itineraryId: Long, poiId: String, dayId: Long)

    fun markPoiVisited(time: Long, poi: Poi)
}
