/*
 * Holds the navigation view and builds a new CuratedItineraryLoader on each createItineraryLoader
 * call from the given context, scheduler provider and local data store.
 */
package app.navigation

import android.content.Context
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

open class NavigationPresenterFactory(
    private val navigationView: NavigationView
) {

    fun createItineraryLoader(
        context: Context,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore
    ): ItineraryLoader = CuratedItineraryLoader(context, schedulerProvider, database)

    fun getNavigationView(): NavigationView =
        navigationView
}
