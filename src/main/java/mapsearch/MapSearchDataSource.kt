/*
 * Contract for loading a single point of interest and submitting a goal outcome for tracking.
 */
package mapsearch

import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.Completable
import io.reactivex.Single

interface MapSearchDataSource {
    fun getPoi(id: Long): Single<Poi>

    fun submitGoalData(fuznGoalId: String, url: String, outcome: String, name: String): Completable
}
