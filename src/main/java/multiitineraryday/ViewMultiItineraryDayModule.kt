/*
 * Holds the day screen's view and builds a MultiItineraryDayPoiSaver from the scheduler provider
 * and database.
 */
package multiitineraryday

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

class ViewMultiItineraryDayModule(
        private val view: ViewMultiItineraryDayView
) {
    /**
     * The saver is typed as MultiItineraryDayActions, so the presenter sees only addPoiToDay.
     */
    fun createPresenter(schedulerProvider: SchedulerProvider,
                        database: LocalDataStore): MultiItineraryDayActions {
        // Each call builds a new saver; nothing is cached.
        return MultiItineraryDayPoiSaver(
                schedulerProvider = schedulerProvider,
                database = database
        )
    }

    fun getView(): ViewMultiItineraryDayView {
        // Returns the view given to the constructor.
        return view
    }
}
