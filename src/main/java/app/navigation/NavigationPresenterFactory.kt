package app.navigation

import android.content.Context
import guide.storage.LocalDataStore
import scheduling.SchedulerProvider

/**
 * Always hands back the view it was built with. Each createItineraryLoader call builds a new
 * AlraVelLoader.
 */
open class NavigationPresenterFactory(
    private val navigationView: NavigationView
) {

    fun createItineraryLoader(
        context: Context,
        schedulerProvider: SchedulerProvider,
        database: LocalDataStore
    ): ItineraryLoader = AlraVelLoader(context, schedulerProvider, database)

    fun getNavigationView(): NavigationView =
        navigationView
}
