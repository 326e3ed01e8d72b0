/*
 * Binds the nearby data-source contract to PageRepository by forwarding its four dependencies;
 * with an empty body, fetchStatus must be implemented by the inherited PageRepository code.
 */
package app.nearby

import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

class NearbyDataSourceImpl(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
) : PageRepository(visitLondonApi, schedulerProvider, database, sharedPreferences), NearbyDataSource
