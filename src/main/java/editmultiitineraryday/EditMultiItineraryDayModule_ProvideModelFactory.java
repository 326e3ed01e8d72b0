/*
 * Hands the TfLUnifiedApi client, scheduler provider and local store to the module's
 * createJourneyDataSource, in that order, and returns the JourneyDataSource it yields; the factory
 * keeps nothing, so every call reaches the module anew.
 */
package editmultiitineraryday;

import app.itinerary.journey.EditMultiItineraryDayModule;
import app.itinerary.journey.JourneyDataSource;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that EditMultiItineraryDayModule.createJourneyDataSource builds.
 */
public final class EditMultiItineraryDayModule_ProvideModelFactory {
    private EditMultiItineraryDayModule_ProvideModelFactory() {}

    public static JourneyDataSource provideModel(EditMultiItineraryDayModule module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createJourneyDataSource(tfLUnifiedApi, schedulerProvider, database);
    }
}
