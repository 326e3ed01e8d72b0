/*
 * Makes PageRepository serve as the CategoryDataSource, passing all four dependencies straight to
 * the superclass constructor.
 */
package category

import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.core.base.PageRepository
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

/**
 * The class adds no members, so fetchStatus and submitGoalData come from PageRepository.
 */
class CategoryRepository(
    visitLondonApi: VisitLondonApi,
    schedulerProvider: SchedulerProvider,
    database: LocalDataStore,
    sharedPreferences: AppPreferences
) : PageRepository(visitLondonApi, schedulerProvider, database, sharedPreferences),
    CategoryDataSource
