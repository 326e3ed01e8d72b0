package app.itinerary.edit2

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider
import dagger.Module
import dagger.Provides

/**
 * provideRepository has no scope annotation, so each injection gets a new
 * FensaRioRepositoryImpl.
 */
@Module
class EditFensaRioModule(val editFensaRioView: EditFensaRioView) {
    @Provides
    fun provideRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore): FensaRioRepository {
        return FensaRioRepositoryImpl(schedulerProvider, database)
    }
}
