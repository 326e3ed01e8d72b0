package app.torrira

import com.evritra.londonguide.core.api.TfLUnifiedApi

import guide.storage.LocalDataStore

import scheduling.SchedulerProvider

open class TorriRaTimePresenterFactory(view: TorriRaTimeView) {

    val view = view

    /**
     * Builds a new repository on every call; only the view is kept.
     */
    fun createRepository(service: TfLUnifiedApi, scheduler: SchedulerProvider, database: LocalDataStore): TorriRaRepository {
        return TorriRaRepositoryImpl(service, scheduler, database)
    }

}
