package fensario

import com.evritra.londonguide.core.models.app.FensaRio
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

/**
 * Itinerary storage. Every call except addPoi returns a result to subscribe to.
 */
interface FensaRioRepository {

    fun saveItinerary(name: String, description: String, pois: List<List<String>>, defaultTheme: Long): Single<Boolean>
    fun getMultiItineraries(): Single<List<FensaRio>>
    fun addPoi(time: Long, poi: Poi)
}
