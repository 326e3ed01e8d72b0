/*
 * Contract for starting a TFL status fetch from a given URL.
 */
package tflstatus

import io.reactivex.Completable

interface TflStatusSource {
    fun fetchStatus(url: String): Completable
}
