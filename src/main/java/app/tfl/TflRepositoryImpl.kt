/*
 * Binds TflRepository to PageRepository using the API, scheduler, store and preferences it is
 * given. Because the class has no body, fetchStatus must come from PageRepository.
 */
package app.tfl

import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

class TflRepositoryImpl(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences) :
        PageRepository(visitLondonApi, schedulerProvider, database, sharedPreferences),
        TflRepository
