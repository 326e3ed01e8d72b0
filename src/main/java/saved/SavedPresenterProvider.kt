/*
 * Holds the saved view and builds the item source that SavedPresenter fetches through; each
 * createPresenter call returns a new SavedPresenterImpl.
 */
package saved

import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class SavedPresenterProvider(private val savedView: SavedView) {

    fun createPresenter(
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
    ): SavedItemsSource {
        return SavedPresenterImpl(schedulerProvider, database, sharedPreferences)
    }

    fun getView(): SavedView {
        return savedView
    }
}
