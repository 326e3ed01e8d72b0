package zentetra

import dagger.Module
import dagger.Provides
import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

@Module
class ZenteTraModule(private val zenteTraView: ZenteTraView) {

    @Provides
    fun createRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore) : ItinerariesSource {
        return ItinerariesRepository(schedulerProvider, database)
    }

    @Provides
    fun getView() : ZenteTraView{
        return zenteTraView
    }
}
