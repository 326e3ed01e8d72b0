/*
 * Holds a day list view and builds an ItineraryDataSource by constructing ItineraryDataSourceImpl
 * from the given API client, scheduler provider and local data store; createDataSource does not
 * use the stored view.
 */
package app.itinerary

import com.evritra.londonguide.core.api.TfLUnifiedApi

import guide.storage.LocalDataStore

import scheduling.SchedulerProvider

class MultiItineraryDayListPresenterFactory(view: MultiItineraryDayListView) {

    val view = view

    fun createDataSource(service: TfLUnifiedApi, scheduler: SchedulerProvider, database: LocalDataStore): ItineraryDataSource {
        return ItineraryDataSourceImpl(service, scheduler, database)
    }
}
