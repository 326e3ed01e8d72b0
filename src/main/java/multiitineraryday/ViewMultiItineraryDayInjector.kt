/*
 * Injection entry point; inject fills a ViewMultiItineraryDayActivity's dependencies.
 */
package multiitineraryday

import com.evritra.londonguide.feature.itineraries.multi.view.day.ViewMultiItineraryDayActivity

interface ViewMultiItineraryDayInjector {
    fun inject(viewDayActivity: ViewMultiItineraryDayActivity)
}
