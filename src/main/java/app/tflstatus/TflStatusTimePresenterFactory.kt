/*
 * Holds the status time view and, on each call, builds a new TflStatusRepositoryImpl from the
 * given API, scheduler and database.
 */
package app.tflstatus

import com.evritra.londonguide.core.api.TfLUnifiedApi

import guide.storage.LocalDataStore

import scheduling.SchedulerProvider

open class TflStatusTimePresenterFactory(view: TflStatusTimeView) {

    val view = view

    fun createRepository(service: TfLUnifiedApi, scheduler: SchedulerProvider, database: LocalDataStore): TflStatusRepository {
        return TflStatusRepositoryImpl(service, scheduler, database)
    }

}
