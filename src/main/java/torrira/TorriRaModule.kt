package torrira

import com.evritra.londonguide.core.api.VisitLondonApi

import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class TorriRaModule(
    private val view: TorriRaView
) {

    fun getView(): TorriRaView {
        return view
    }

    /**
     * Returns the remote source as TorriRaSource, so the presenter depends only on fetchStatus.
     */
    fun createDataSource(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
    ): TorriRaSource {

        // All four dependencies are passed through unchanged to PageRepository.
        return TorriRaRemoteSource(
            visitLondonApi = visitLondonApi,
            schedulerProvider = schedulerProvider,
            database = database,
            sharedPreferences = sharedPreferences
        )
    }


}
