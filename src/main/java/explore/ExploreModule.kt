/*
 * Builds the explore screen's collaborators: the collections adapter, and a data source wired to
 * the API, schedulers, store and preferences. It also hands back the view it was constructed with.
 */
package explore

import android.content.Context
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.feature.explore.ExploreCollectionsAdapter
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

class ExploreModule(private val exploreView: ExploreView) {

    /**
     * Creates the adapter
     */
    fun createCollectionsAdapter(context: Context) : ExploreCollectionsAdapter {
        return ExploreCollectionsAdapter(context)
    }

    fun createDataSource(visitLondonApi: VisitLondonApi, schedulerProvider: SchedulerProvider, database: LocalDataStore, sharedPreferences: AppPreferences) : CollectionsDataSource {
        // Callers only see the interface, so the implementation is chosen here alone.
        return CollectionsDataSourceImpl(visitLondonApi, schedulerProvider, database, sharedPreferences)
    }

    fun getView() : ExploreView {
        return exploreView
    }
}
