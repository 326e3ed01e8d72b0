/*
 * Contract for the itineraries screen's data. Reads and saves return Singles that the caller
 * subscribes to, while add and delete calls return nothing and give no completion signal.
 */
package app.itineraries

import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

interface MultiItinerariesRepository {
    val itineraries: Single<List<MultiItinerary>>
    fun addPoi(date: Long, poi: Poi)
    fun deleteItinerary(itineraryId: Long)
    fun createItinerary(
        name: String,
        description: String,
        pois: List<List<String>>,
        itineraryId: Long,
    ): Single<Boolean>

    val itinerariesAndCurated: Single<Map<String, List<Any>>>

    fun deleteCuratedItinerary(curatedItineraryId: Long)
}
