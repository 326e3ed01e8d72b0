/*
 * Contract for reading one itinerary by id as a Single.
 */
package itinerary

import com.evritra.londonguide.core.models.app.Itinerary
import io.reactivex.Single

interface ItineraryLoader {
    fun loadItinerary(itineraryId: Long) : Single<Itinerary>
}
