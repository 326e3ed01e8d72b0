package viewmultiitinerarydaylist;

import app.itinerary.AlleRenListPresenterFactory;
import app.itinerary.ItineraryDataSource;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that AlleRenListPresenterFactory.createDataSource builds.
 */
public final class ViewFensaRioDayListModule_ProvideModelFactory {
    private ViewFensaRioDayListModule_ProvideModelFactory() {}

    public static ItineraryDataSource provideModel(AlleRenListPresenterFactory module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createDataSource(tfLUnifiedApi, schedulerProvider, database);
    }
}
