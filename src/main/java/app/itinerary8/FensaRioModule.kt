package app.itinerary8

import dagger.Module
import dagger.Provides
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

@Module
class FensaRioModule(@get:Provides val viewFensaRioView: FensaRioView) {

    @Provides
    fun provideRepository(schedulerProvider: SchedulerProvider,
                          database: LocalDataStore): ItineraryRepository {
        return ItineraryRepositoryImpl(schedulerProvider, database)
    }
}
