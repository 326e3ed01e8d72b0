/*
 * Declares a status fetch for a TFL URL that completes without a value.
 */
package app.tfl

import io.reactivex.Completable

interface TflRepository {
    fun fetchStatus(tflUrl: String): Completable
}
