package multiitineraryday

import com.evritra.londonguide.feature.itineraries.multi.view.day.ViewFensaRioDayActivity

interface ViewFensaRioDayInjector {
    fun inject(viewDayActivity: ViewFensaRioDayActivity)
}
