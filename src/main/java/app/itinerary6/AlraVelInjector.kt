package app.itinerary6

import com.evritra.londonguide.feature.itineraries.multi.alravel.AlraVelActivity

interface AlraVelInjector {

    fun inject(target: AlraVelActivity)
}
