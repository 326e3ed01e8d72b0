/*
 * Abstracts fetching a TfL journey between two coordinate strings as a Single.
 */
package app.itinerary5

import com.evritra.londonguide.core.models.network.tfl.TflJourney

import io.reactivex.Single

interface JourneySource {
    fun fetchJourney(fromLatLong: String, toLatLong: String): Single<TflJourney>
}
