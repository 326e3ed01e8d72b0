package app.itinerary6

import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

class AlraVelModule(
        private val alraVelView: AlraVelView) {

    fun provideDataSource(
            schedulerProvider: SchedulerProvider,
            database: LocalDataStore
    ): AlraVelDataSource {

        return AlraVelDataSourceImpl(schedulerProvider, database)
    }

    fun getAlraVelView(): AlraVelView {
        return alraVelView
    }
}
