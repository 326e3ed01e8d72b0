package torrira

import io.reactivex.Completable

/**
 * Returns a Completable, so callers learn only of success or failure, with no status data.
 */
interface TorriRaSource {
    fun fetchStatus(url: String): Completable
}
