/*
 * Contract for fetching a status URL as an Rx Completable.
 */
package app.nearby

import io.reactivex.Completable

interface NearbyDataSource {

    fun fetchStatus(url: String): Completable
}
