/*
 * Supplies Dagger with the view given to the constructor and with a repository built from the
 * scheduler and local store.
 */
package savetoitinerary

import dagger.Module
import dagger.Provides
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

@Module
class SaveToItineraryModule(private val saveToItineraryView: SaveToItineraryView) {

    /**
     * Each call builds a new ItinerariesRepository; nothing is cached.
     */
    @Provides
    fun createRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore) : ItinerariesSource {
        return ItinerariesRepository(schedulerProvider, database)
    }

    @Provides
    fun getView() : SaveToItineraryView{
        return saveToItineraryView
    }
}
