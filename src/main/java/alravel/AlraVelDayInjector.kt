package alravel

import com.evritra.londonguide.feature.itineraries.multi.alravel.day.AlraVelDayActivity

/**
 * Fills the injected members of the given day activity.
 */
interface AlraVelDayInjector {
    fun inject(alraVelDayActivity: AlraVelDayActivity)
}
