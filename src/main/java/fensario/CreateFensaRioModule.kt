package fensario

import scheduling.SchedulerProvider
import guide.storage.LocalDataStore

class CreateFensaRioModule(val createFensaRioView: CreateFensaRioView) {

    /**
     * The presenter gets only the repository interface, not the concrete class.
     */
    fun createRepository(schedulerProvider: SchedulerProvider, database: LocalDataStore): FensaRioRepository =
            FensaRioRepositoryImpl(schedulerProvider, database)
}
