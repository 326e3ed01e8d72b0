/*
 * Dagger module that keeps the view passed to its constructor and returns it on request. Each
 * request for a store builds a new, unscoped CollectionStoreImpl from the API, the scheduler
 * provider and the local data store.
 */
package app.collection

import com.evritra.londonguide.core.api.VisitLondonApi
import dagger.Module
import dagger.Provides
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

@Module
class CollectionListModule(private val collectionListView: CollectionListView) {
    @Provides
    fun createStore(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore
    ): CollectionStore {
        return CollectionStoreImpl(visitLondonApi, schedulerProvider, database)
    }

    @Provides
    fun provideView(): CollectionListView = collectionListView
}
