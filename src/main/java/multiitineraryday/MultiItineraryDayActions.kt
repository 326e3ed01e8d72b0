/*
 * Contract that ViewMultiItineraryDayPresenter forwards addPoi to; MultiItineraryDayPoiSaver
 * implements it.
 */
package multiitineraryday

import com.evritra.londonguide.core.models.network.Poi

interface MultiItineraryDayActions {
    fun addPoiToDay(itineraryId: Long, dayNumber: Int, poi: Poi, dayId: Long)
}
