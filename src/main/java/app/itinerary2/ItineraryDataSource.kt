/*
 * Storage contract for itineraries. Save and fetch return a Single, but addPoi returns nothing, so
 * callers cannot observe when it finishes or whether it fails.
 */
package app.itinerary2

import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

interface ItineraryDataSource {

    fun saveItinerary(name: String, description: String, poisToAdd: MutableList<String>, id: Long): Single<Boolean>

    fun getItineraries(): Single<MutableList<Itinerary>>

    fun addPoi(currentTimeMillis: Long, createPoi: Poi)
}
