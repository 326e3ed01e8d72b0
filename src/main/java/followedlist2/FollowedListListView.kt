/*
 * Screen operations for a followed list: show a poi, a saved poi, the list or an error, or open a
 * url.
 */
package followedlist2

import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.network.Poi

interface FollowedListListView {

    fun showPoiSaved(poi: Poi)

    fun showPoi(poi: Poi)

    fun openUrl(ctaUrl: String)

    fun showFollowedList(followedList: FollowedList)

    fun showError(errorMessage: String)
}
