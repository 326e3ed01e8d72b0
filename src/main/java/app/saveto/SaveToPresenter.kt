/*
 * Contract for saving a Poi's membership changes across single and multi itineraries and the saved
 * list, with a Boolean result delivered as a Single.
 */
package app.saveto

import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

interface SaveToPresenter {
    fun savePoiChanges(
        singleItinerariesPoiWasAddedTo: List<Long>,
        singleItinerariesPoiWasRemovedFrom: List<Long>,
        multiItinerariesPoiWasAddedTo: List<Long>,
        multiItinerariesPoiWasRemovedFrom: List<Long>,
        multiItinerariesDayPoiWasAddedTo: Map<Long, List<Int>>,
        multiItinerariesDayPoiWasRemovedFrom: Map<Long, List<Int>>,
        isInSavedList: Boolean,
        poi: Poi,
        uid: Long
    ): Single<Boolean>
}
