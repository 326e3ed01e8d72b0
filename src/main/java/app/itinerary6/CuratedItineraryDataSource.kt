/*
 * Declares the itinerary storage operations used by the curated-itinerary presenter. Reads and
 * saves return a Single, while addPoi and deleteItinerary return nothing, so callers cannot
 * observe when those finish.
 */
package app.itinerary6

import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

interface CuratedItineraryDataSource {

    fun fetchItineraries(): Single<List<MultiItinerary>>
    fun addPoi(guideId: Long, poi: Poi)
    fun deleteItinerary(guideId: Long)
    fun getItinerary(guideId: Long): Single<CuratedItinerary>
    /**
     * The result is a Boolean. The presenter calls onItinerarySaved without reading it.
     */
    fun saveItinerary(name: String, description: String, pois: List<List<String>>, guideId: Long): Single<Boolean>
}
