/*
 * Itinerary storage operations. getItinerary returns a Single; the other two return nothing.
 */
package app.itinerary3

import com.evritra.londonguide.core.models.app.Itinerary
import io.reactivex.Single

interface ItineraryRepository {
    fun removeItinerary(itineraryId: Long)
    fun getItinerary(itineraryId: Long): Single<Itinerary>
    fun addPoiToItinerary(itineraryId: Long, poiId: String, poiDestination: Long)
}
