package zentetra

import com.evritra.londonguide.feature.itineraries.save.itinerary.ZenteTraFragment
import dagger.Subcomponent

/**
 * Injects ZenteTraFragment with the view bound in ZenteTraModule.
 */
@Subcomponent(modules = [ZenteTraModule::class])
interface ZenteTraComponent {
    fun inject(zenteTraFragment: ZenteTraFragment)
}
