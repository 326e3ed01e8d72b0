/*
 * Declares loading an itinerary by id as a Single, and deleting one by id.
 */
package app.itinerary8

import com.evritra.londonguide.core.models.app.MultiItinerary
import io.reactivex.Single

interface ItineraryRepository {
    fun getItinerary(id: Long): Single<MultiItinerary>

    fun deleteItinerary(id: Long)
}
