/*
 * Forwards the TfLUnifiedApi, the scheduler and the local store to
 * MultiItineraryDayListPresenterFactory.createDataSource and returns the ItineraryDataSource
 * unchanged, so the factory alone decides how those three are used and whether calls share one
 * source.
 */
package viewmultiitinerarydaylist;

import app.itinerary.MultiItineraryDayListPresenterFactory;
import app.itinerary.ItineraryDataSource;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that MultiItineraryDayListPresenterFactory.createDataSource builds.
 */
public final class ViewMultiItineraryDayListModule_ProvideModelFactory {
    private ViewMultiItineraryDayListModule_ProvideModelFactory() {}

    public static ItineraryDataSource provideModel(MultiItineraryDayListPresenterFactory module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createDataSource(tfLUnifiedApi, schedulerProvider, database);
    }
}
