package alleren

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

class ViewFensaRioDayModule(
        private val view: ViewFensaRioDayView
) {
    /**
     * The saver is typed as AlleRenActions, so the presenter sees only addPoiToDay.
     */
    fun createPresenter(schedulerProvider: SchedulerProvider,
                        database: LocalDataStore): AlleRenActions {
        return AlleRenPoiSaver(
                schedulerProvider = schedulerProvider,
                database = database
        )
    }

    fun getView(): ViewFensaRioDayView {
        return view
    }
}
