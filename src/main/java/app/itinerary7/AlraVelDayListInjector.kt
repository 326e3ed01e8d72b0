package app.itinerary7

import com.evritra.londonguide.feature.itineraries.multi.alravel.day.list.AlraVelDayListFragment

/**
 * Injection entry point for AlraVelDayListFragment.
 */
interface AlraVelDayListInjector {
    fun inject(fragment: AlraVelDayListFragment)
}
