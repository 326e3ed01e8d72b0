/*
 * Holds the PoiView passed at construction and builds a PoiRepositoryImpl from the given APIs,
 * scheduler provider, data store and preferences. Each createRepository call returns a new
 * repository.
 */
package app.poi.mvp

import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.core.api.VisitLondonApi
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

class PoiPresenterFactory(private val view: PoiView) {
    fun createRepository(
        visitLondonApi: VisitLondonApi,
        tflUnifiedApi: TfLUnifiedApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
    ): PoiRepository {
        return PoiRepositoryImpl(visitLondonApi, tflUnifiedApi, schedulerProvider, database, sharedPreferences)
    }

    fun poiView(): PoiView {
        return view
    }
}
