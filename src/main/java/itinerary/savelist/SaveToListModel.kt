package itinerary.savelist

import com.evritra.londonguide.core.models.app.Itinerary
import io.reactivex.Single

/**
 * Emits all stored single lists once, as a single list.
 */
interface SaveToListModel {
    fun loadItineraries(): Single<List<Itinerary>>
}
