/*
 * Contract for loading collections by tag code as a Single and for sending goal or status tracking
 * as Completables.
 */
package collection

import com.evritra.londonguide.core.models.network.Collection
import io.reactivex.Completable
import io.reactivex.Single

interface CollectionRepository {

    fun fetchCollections(tagCode: String?): Single<List<Collection>>

    fun submitGoalData(goalType: String, layerUrl: String, collectionName: String, goalName: String): Completable

    fun fetchStatus(layerUrl: String): Completable

}
