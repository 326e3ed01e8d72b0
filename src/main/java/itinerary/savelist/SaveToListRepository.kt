package itinerary.savelist

import com.evritra.londonguide.core.base.PageRepository
import com.evritra.londonguide.core.models.app.Itinerary
import io.reactivex.Single
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

open class SaveToListRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore) : PageRepository(null, schedulerProvider, database, null), SaveToListModel {

    override fun loadItineraries(): Single<List<Itinerary>> {
        // The database read runs on subscription, on the IO scheduler; results come back on main.
        return Single.defer { Single.just<List<Itinerary>>(database.getSingleItineraries()) }
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
    }
}
