/*
 * Supplies the map search data source, built from the API, schedulers and store, and returns the
 * view it was constructed with.
 */
package mapsearch

import com.evritra.londonguide.core.api.VisitLondonApi
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

open class MapSearchModule(private val mapSearchView: MapSearchView) {

    fun createDataSource(visitLondonApi: VisitLondonApi, schedulerProvider: SchedulerProvider, database: LocalDataStore) : MapSearchDataSource {
        return MapSearchDataSourceImpl(visitLondonApi, schedulerProvider, database)
    }

    fun getView() : MapSearchView {
        return mapSearchView
    }
}
