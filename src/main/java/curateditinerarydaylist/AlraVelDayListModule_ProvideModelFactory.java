package curateditinerarydaylist;

import app.itinerary7.AlraVelDayListModule;
import app.itinerary7.JourneyRepository;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that AlraVelDayListModule.createJourneyRepository builds.
 */
public final class AlraVelDayListModule_ProvideModelFactory {
    private AlraVelDayListModule_ProvideModelFactory() {}

    public static JourneyRepository provideModel(AlraVelDayListModule module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createJourneyRepository(tfLUnifiedApi, schedulerProvider, database);
    }
}
