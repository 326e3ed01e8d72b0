package alleren

import com.evritra.londonguide.core.models.network.Poi

interface AlleRenActions {
    fun addPoiToDay(itineraryId: Long, dayNumber: Int, poi: Poi, dayId: Long)
}
