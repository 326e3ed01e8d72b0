package app.itinerary.journey

import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditFensaRioDayActivity

/**
 * Injects dependencies into the multi-itinerary day edit activity.
 */
interface EditMultiItineraryDayInjector {
    fun inject(activity: EditFensaRioDayActivity)
}
