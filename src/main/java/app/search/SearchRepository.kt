/*
 * Declares a POI search near a position and a Completable status fetch for a URL.
 */
package app.search

import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Completable
import io.reactivex.Single

interface SearchRepository {
    fun searchPois(string: String, latitude: Double, longitude: Double): Single<List<Poi>>
    fun fetchStatus(url: String): Completable
}
