/*
 * Holds the SearchView it was built with and creates the search screen's parts. createRepository
 * and createAdapter build a new instance on every call. provideView always returns the same view
 * passed to the constructor.
 */
package app.search

import android.content.Context
import com.evritra.londonguide.core.api.VisitLondonApi
import com.evritra.londonguide.feature.search.SearchAdapter
import guide.storage.LocalDataStore
import preferences.AppPreferences
import scheduling.SchedulerProvider

open class SearchModule(private val view: SearchView) {

    fun createRepository(
            visitLondonApi: VisitLondonApi,
            schedulerProvider: SchedulerProvider,
            database: LocalDataStore,
            sharedPreferences: AppPreferences
    ): SearchRepository {
        return SearchRepositoryImpl(visitLondonApi, schedulerProvider, database, sharedPreferences)
    }

    fun createAdapter(context: Context): SearchAdapter {
        return SearchAdapter(context)
    }

    fun provideView(): SearchView {
        return view
    }
}
