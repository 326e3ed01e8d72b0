/*
 * Hands the TfLUnifiedApi client, the scheduler provider and the local store, in that order, to
 * the module's createJourneyRepository and returns its result; the factory holds no state, so each
 * call asks the module again.
 */
package curateditinerarydaylist;

import app.itinerary7.CuratedItineraryDayListModule;
import app.itinerary7.JourneyRepository;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that CuratedItineraryDayListModule.createJourneyRepository builds.
 */
public final class CuratedItineraryDayListModule_ProvideModelFactory {
    private CuratedItineraryDayListModule_ProvideModelFactory() {}

    public static JourneyRepository provideModel(CuratedItineraryDayListModule module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createJourneyRepository(tfLUnifiedApi, schedulerProvider, database);
    }
}
