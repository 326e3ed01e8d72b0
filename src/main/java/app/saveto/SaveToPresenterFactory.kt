/*
 * Keeps the view it was built with and creates a new SaveToPresenterImpl on each call.
 */
package app.saveto

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

class SaveToPresenterFactory(private val saveToView: SaveToView) {
    val view: SaveToView
        get() = saveToView

    fun createSaveToPresenter(schedulerProvider: SchedulerProvider, database: LocalDataStore): SaveToPresenter {
        return SaveToPresenterImpl(schedulerProvider, database)
    }
}
