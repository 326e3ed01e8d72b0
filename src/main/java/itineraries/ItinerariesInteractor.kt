package itineraries

import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

/**
 * Business logic for interacting with itineraries
 */
interface ItinerariesInteractor {
    /**
     * Fetch the itineraries from the database
     */
    fun getItineraries(): Single<List<Itinerary>>

    /**
     * Add a poi to an itinerary
     */
    fun addPoi(itineraryId: Long, poi: Poi)

    /**
     * Delete an itinerary from the database
     */
    open fun deleteItinerary(itineraryId: Long)

    /**
     * Create and store a new itinerary
     */
    open fun createItinerary(
        name: String,
        description: String,
        pois: List<String>,
        itineraryId: Long
    ): Single<Boolean>

    /**
     * Remove a followed list
     */
    open fun unfollowList(tagCode: String)

    /**
     * Fetch the itineraries from the database with the followed lists
     */
    open fun getItinerariesAndFollowedLists(): Single<Map<String, List<Any>>>
}
