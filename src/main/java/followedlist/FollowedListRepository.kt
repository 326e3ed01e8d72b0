/*
 * Data operations behind the followed-list screen. Three return a Single, for loading itineraries,
 * loading a list by tag code and saving a list; addPoiToFollowedList returns nothing.
 */
package followedlist

import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

interface FollowedListRepository {
    fun getItineraries(): Single<List<Itinerary>>
    fun addPoiToFollowedList(timestampMillis: Long, poi: Poi)
    fun saveFollowedList(name: String, description: String, pois: List<String>, timestampMillis: Long): Single<Boolean>
    fun getFollowedList(tagCode: String): Single<FollowedList>
}
