/*
 * Forwards the TfL unified API, scheduler provider and local data store, in that order, to
 * MultiItineraryDayModule.createJourneySource and returns the JourneySource it builds. The class
 * only holds that static method and has a private constructor.
 */
package createmultiitineraryday;

import app.itinerary5.MultiItineraryDayModule;
import app.itinerary5.JourneySource;
import com.evritra.londonguide.core.api.TfLUnifiedApi;
import guide.storage.LocalDataStore;
import scheduling.SchedulerProvider;

/**
 * Hands DaggerAppComponent the data source that MultiItineraryDayModule.createJourneySource builds.
 */
public final class CreateMultiItineraryDayModule_ProvideModelFactory {
    private CreateMultiItineraryDayModule_ProvideModelFactory() {}

    public static JourneySource provideModel(MultiItineraryDayModule module, TfLUnifiedApi tfLUnifiedApi, SchedulerProvider schedulerProvider, LocalDataStore database) {
        return module.createJourneySource(tfLUnifiedApi, schedulerProvider, database);
    }
}
