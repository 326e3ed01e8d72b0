package app.itinerary.edit2

import com.evritra.londonguide.feature.itineraries.multi.edit.EditFensaRioActivity

/**
 * Takes the edit activity and returns nothing to the caller.
 */
interface EditFensaRioLauncher {
    fun inject(activity: EditFensaRioActivity)
}
