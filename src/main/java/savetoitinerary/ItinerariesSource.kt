/*
 * Contract for loading saved multi-itineraries as one asynchronous result.
 */
package savetoitinerary

import com.evritra.londonguide.core.models.app.MultiItinerary
import io.reactivex.Single

interface ItinerariesSource {
    fun loadItineraries(): Single<List<MultiItinerary>>
}
