/*
 * Holds the view passed in at construction and builds the concrete repository from the API,
 * schedulers, local store and preferences; each createRepository call returns a new
 * CollectionRepositoryImpl.
 */
package collection

import com.evritra.londonguide.core.api.VisitLondonApi
import preferences.AppPreferences
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

open class CollectionPresenterFactory(private val collectionView: CollectionView) {

    fun getView(): CollectionView {
        return collectionView
    }

    fun createRepository(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
    ): CollectionRepository {
        return CollectionRepositoryImpl(visitLondonApi, schedulerProvider, database, sharedPreferences)
    }
}
