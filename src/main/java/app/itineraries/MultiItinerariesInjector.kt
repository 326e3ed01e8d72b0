/*
 * Injection entry point that supplies dependencies to MultiItinerariesFragment.
 */
package app.itineraries

import com.evritra.londonguide.feature.itineraries.multi.MultiItinerariesFragment

interface MultiItinerariesInjector {
    fun inject(fragment: MultiItinerariesFragment)
}
