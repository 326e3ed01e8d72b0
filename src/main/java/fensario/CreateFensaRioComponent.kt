package fensario

import com.evritra.londonguide.feature.itineraries.multi.create.CreateFensaRioActivity

/**
 * Injection entry point for the create multi-itinerary screen.
 */
interface CreateFensaRioComponent {

    fun inject(activity: CreateFensaRioActivity)
}
