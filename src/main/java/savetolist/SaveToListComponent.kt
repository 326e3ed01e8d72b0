package savetolist

import com.evritra.londonguide.feature.itineraries.save.list.SaveToListFragment

/**
 * Injects SaveToListFragment with the view bound in SaveToListModule.
 */
interface SaveToListComponent {
    fun inject(fragment: SaveToListFragment)
}
