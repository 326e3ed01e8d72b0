package app.itinerary8

import com.evritra.londonguide.feature.itineraries.multi.view.ViewFensaRioActivity

/**
 * Supplies the dependencies of the ViewFensaRioActivity passed in.
 */
interface FensaRioInjector {
    fun inject(viewItineraryActivity: ViewFensaRioActivity)
}
