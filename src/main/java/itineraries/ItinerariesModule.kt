/*
 * A Dagger module that binds the SingleItinerariesView given to its constructor and an
 * ItinerariesInteractor. It builds the interactor from the scheduler provider, local data store
 * and preferences that the graph must supply.
 */
package itineraries

import dagger.Module
import dagger.Provides
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

@Module
open class ItinerariesModule(private val singleItinerariesView: SingleItinerariesView) {
    @get:Provides
    val getView: SingleItinerariesView
        get() = singleItinerariesView

    @Provides
    fun provideInteractor(
            schedulerProvider: SchedulerProvider,
            database: LocalDataStore,
            sharedPreferences: AppPreferences
    ): ItinerariesInteractor {
        return ItinerariesInteractorImpl(schedulerProvider, database, sharedPreferences)
    }
}
