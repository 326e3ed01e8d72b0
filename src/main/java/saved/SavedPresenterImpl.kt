/*
 * Provides the saved-items status fetch through PageRepository, which is built with a null first
 * argument and the given scheduler, local store and preferences.
 */
package saved

import com.evritra.londonguide.core.base.PageRepository
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class SavedPresenterImpl(
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore,
    sharedPreferences: AppPreferences
) : PageRepository(
    null,
    schedulerProvider,
    database,
    sharedPreferences
), SavedItemsSource
