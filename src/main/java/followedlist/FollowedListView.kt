/*
 * Callbacks through which the presenter passes a followed list, itineraries, save completion and
 * error messages to the screen, and ends loading.
 */
package followedlist

import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary

interface FollowedListView {
    fun showError(errorMessage: String)
    fun hideLoading()
    fun showItineraries(itineraries: List<Itinerary>)
    fun showFollowedList(followedList: FollowedList)
    fun onFollowedListSaved()
}
