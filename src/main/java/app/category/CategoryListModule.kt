/*
 * Holds the category list view and builds the screen's repository by passing the given API,
 * scheduler provider and local store into a CategoryRepositoryImpl.
 */
package app.category

import com.evritra.londonguide.core.api.VisitLondonApi

import guide.storage.LocalDataStore

import scheduling.SchedulerProvider

/**
 * Module for the category list screen
 */
class CategoryListModule(val view: CategoryListView) {

    fun createRepository(visitLondonApi: VisitLondonApi,
                         schedulerProvider: SchedulerProvider,
                         database: LocalDataStore)
            : CategoryRepository = CategoryRepositoryImpl(visitLondonApi, schedulerProvider, database)
}
