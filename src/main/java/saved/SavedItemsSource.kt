/*
 * Starts a status fetch for a given URL and reports only completion or failure.
 */
package saved

import io.reactivex.Completable

interface SavedItemsSource {

    fun fetchStatus(carouselUrl: String): Completable

}
