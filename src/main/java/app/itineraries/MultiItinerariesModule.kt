/*
 * Builds the repository for the itineraries screen. Each createRepository call returns a new
 * MultiItinerariesRepositoryImpl wired to the given scheduler provider, local store and
 * preferences.
 */
package app.itineraries

import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class MultiItinerariesModule(val view: MultiItinerariesView) {
    fun createRepository(
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences,
    ): MultiItinerariesRepository {
        return MultiItinerariesRepositoryImpl(schedulerProvider, database, sharedPreferences)
    }
}
