/*
 * Adapts PageRepository to BeaconRequester. It declares no members of its own, so fetchStatus must
 * be supplied by PageRepository or its ancestors.
 */
package nearme

import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import preferences.AppPreferences
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

class NearMeRepositoryImpl(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
) : PageRepository(visitLondonApi, schedulerProvider, database, sharedPreferences), BeaconRequester
