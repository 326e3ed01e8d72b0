/*
 * Dagger subcomponent that fills SaveToItineraryFragment's injected fields from the bindings of
 * SaveToItineraryModule.
 */
package savetoitinerary

import com.evritra.londonguide.feature.itineraries.save.itinerary.SaveToItineraryFragment
import dagger.Subcomponent

@Subcomponent(modules = [SaveToItineraryModule::class])
interface SaveToItineraryComponent {
    fun inject(saveToItineraryFragment: SaveToItineraryFragment)
}
