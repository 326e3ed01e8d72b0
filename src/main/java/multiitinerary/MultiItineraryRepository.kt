/*
 * Declares how itineraries reach the database: saving one with its poi lists and default theme,
 * reading all back, and storing a poi.
 */
package multiitinerary

import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Single

interface MultiItineraryRepository {

    fun saveItinerary(name: String, description: String, pois: List<List<String>>, defaultTheme: Long): Single<Boolean>
    fun getMultiItineraries(): Single<List<MultiItinerary>>
    fun addPoi(time: Long, poi: Poi)
}
