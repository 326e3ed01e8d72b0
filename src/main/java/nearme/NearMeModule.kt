/*
 * Carries the NearMeView and builds the BeaconRequester as a NearMeRepositoryImpl, passing the
 * given API, scheduler provider, local store and preferences straight to it.
 */
package nearme

import com.evritra.londonguide.core.api.VisitLondonApi
import preferences.AppPreferences
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

open class NearMeModule(val nearMeView: NearMeView) {

    /**
     * Callers get only the BeaconRequester type, so they see nothing but fetchStatus.
     */
    fun createRequester(
            visitLondonApi: VisitLondonApi,
            schedulerProvider: SchedulerProvider,
            database: LocalDataStore,
            sharedPreferences: AppPreferences): BeaconRequester =
            NearMeRepositoryImpl(visitLondonApi, schedulerProvider, database, sharedPreferences)
}
