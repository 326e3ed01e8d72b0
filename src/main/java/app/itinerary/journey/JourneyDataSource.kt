/*
 * Abstraction that returns a TfL journey between two location strings as an RxJava Single.
 */
package app.itinerary.journey

import com.evritra.londonguide.core.models.network.tfl.TflJourney
import io.reactivex.Single

interface JourneyDataSource {

    fun getJourney(origin: String, destination: String): Single<TflJourney>
}
