/*
 * A Dagger module that supplies the TFL screen's view, passed in at construction. It also supplies
 * a TflRepository built from the API, scheduler provider, local store and preferences already in
 * the graph.
 */
package app.tfl

import com.evritra.londonguide.core.api.VisitLondonApi
import dagger.Module
import dagger.Provides
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

@Module
class TflModule(@get:Provides val tflView: TflView) {

    @Provides
    fun provideRepository(
            visitLondonApi: VisitLondonApi,
            schedulerProvider: SchedulerProvider,
            database: LocalDataStore,
            sharedPreferences: AppPreferences):
            TflRepository {
        return TflRepositoryImpl(visitLondonApi, schedulerProvider, database, sharedPreferences)
    }
}
