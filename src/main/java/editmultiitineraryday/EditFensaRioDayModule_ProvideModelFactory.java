package editmultiitineraryday;

import app.itinerary.journey.EditFensaRioDayModule;
import app.itinerary.journey.JourneyDataSource;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that EditFensaRioDayModule.createJourneyDataSource builds.
 */
public final class EditFensaRioDayModule_ProvideModelFactory {
    private EditFensaRioDayModule_ProvideModelFactory() {}

    public static JourneyDataSource provideModel(EditFensaRioDayModule module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createJourneyDataSource(tfLUnifiedApi, schedulerProvider, database);
    }
}
