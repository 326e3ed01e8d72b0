/*
 * Keeps a MapView2 for callers to fetch, and creates a new VisitLondonPoiRepository on each
 * createRepository call, without using that view.
 */
package app.map

import com.evritra.londonguide.core.api.VisitLondonApi
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

class MapRepositoryFactory(private val mapView: MapView2) {
    fun createRepository(visitLondonApi: VisitLondonApi, schedulerProvider: SchedulerProvider, database: LocalDataStore): PoiRepository = VisitLondonPoiRepository(visitLondonApi, schedulerProvider, database)

    fun getMapView() = mapView
}
