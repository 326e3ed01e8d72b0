/*
 * Abstracts sending a beacon request to a URL as an Rx Completable.
 */
package nearme

import io.reactivex.Completable

interface BeaconRequester {

    fun fetchStatus(url: String): Completable
}
