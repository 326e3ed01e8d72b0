/*
 * Keeps the CategoryView given at construction and builds the screen's CategoryDataSource as a
 * CategoryRepository from the API, scheduler, local store and preferences passed in.
 */
package category

import com.evritra.londonguide.core.api.VisitLondonApi
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class CategoryModule(view: CategoryView) {
    private val categoryView: CategoryView = view

    /**
     * Each call builds a new repository; the module keeps no reference to it.
     */
    fun provideDataSource(
        visitLondonApi: VisitLondonApi,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore,
        sharedPreferences: AppPreferences
    ): CategoryDataSource = CategoryRepository(
        visitLondonApi, schedulerProvider, database, sharedPreferences
    )

    fun provideView(): CategoryView = categoryView
}
