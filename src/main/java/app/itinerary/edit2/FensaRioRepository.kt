package app.itinerary.edit2

import com.evritra.londonguide.core.models.app.FensaRio
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

/**
 * addPoi and addPoiToDay return Unit, so callers cannot observe their completion or failure.
 */
interface FensaRioRepository {
    fun getItineraries(): Single<List<FensaRio>>
    fun getItinerary(id: Long): Single<FensaRio>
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
