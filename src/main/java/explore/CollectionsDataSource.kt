/*
 * Contract for loading explore collections and firing a status request for a URL.
 */
package explore

import com.evritra.londonguide.core.models.network.Collection
import io.reactivex.Completable
import io.reactivex.Single

interface CollectionsDataSource {
    fun getCollections(): Single<List<Collection>>

    fun fetchStatus(url: String): Completable
}
