/*
 * Declares the one injection entry point that fills the dependencies of SingleItinerariesFragment.
 */
package itineraries

import com.evritra.londonguide.feature.itineraries.single.SingleItinerariesFragment

interface SingleItinerariesComponent {
    fun inject(fragment: SingleItinerariesFragment)
}
