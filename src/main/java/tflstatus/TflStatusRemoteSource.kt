/*
 * Serves TFL status through the shared page repository, passing its API, scheduler provider, local
 * store and preferences straight to PageRepository and adding no members of its own.
 */
package tflstatus

import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository

import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

class TflStatusRemoteSource(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
) : PageRepository(
        visitLondonApi,
        schedulerProvider,
        database,
        sharedPreferences
), TflStatusSource {

}
