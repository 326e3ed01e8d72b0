/*
 * Holds the TFL status view and builds the status data source as a remote source from the API,
 * scheduler provider, local store and preferences passed in.
 */
package tflstatus

import com.evritra.londonguide.core.api.VisitLondonApi

import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class TflStatusModule(
    private val view: TflStatusView
) {

    fun getView(): TflStatusView {
        return view
    }

    /**
     * Builds a new source on each call rather than caching one.
     */
    fun createDataSource(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
    ): TflStatusSource {

        return TflStatusRemoteSource(
            visitLondonApi = visitLondonApi,
            schedulerProvider = schedulerProvider,
            database = database,
            sharedPreferences = sharedPreferences
        )
    }


}
