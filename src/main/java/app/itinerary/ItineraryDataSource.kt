/*
 * Contract for loading a transit journey between two coordinate strings and the points of interest
 * stored for one itinerary day.
 */
package app.itinerary

import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.tfl.TflJourney

import io.reactivex.Single

interface ItineraryDataSource {

    fun fetchJourney(startCoord: String, endCoord: String): Single<TflJourney>

    fun getPoisByDay(itineraryId: Long, day: Int): Single<List<Poi>>

}
