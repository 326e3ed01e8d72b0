/*
 * Supplies the nearby feature's wiring: it keeps the view passed in at construction and builds a
 * new NearbyDataSourceImpl from the four shared dependencies on each provideDataSource call.
 */
package app.nearby

import com.evritra.londonguide.core.api.VisitLondonApi
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class NearbyModule(private val nearbyView: NearbyView) {

    fun provideDataSource(
            visitLondonApi: VisitLondonApi,
            schedulerProvider: SchedulerProvider,
            database: LocalDataStore,
            sharedPreferences: AppPreferences
    ): NearbyDataSource {

        return NearbyDataSourceImpl(visitLondonApi, schedulerProvider, database, sharedPreferences)
    }

    fun getNearbyView(): NearbyView {

        return nearbyView
    }
}
