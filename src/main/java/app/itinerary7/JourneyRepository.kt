/*
 * Declares how to load a TflJourney between two places as a Single.
 */
package app.itinerary7

import com.evritra.londonguide.core.models.network.tfl.TflJourney
import io.reactivex.Single

interface JourneyRepository {
    fun fetchJourney(origin: String, destination: String): Single<TflJourney>
}
