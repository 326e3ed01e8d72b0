/*
 * Supplies the pages of the itinerary screen to a FragmentStateAdapter. Position 0 is the
 * itinerary's list and position 1 is its map, and both are built from the itinerary's id. The page
 * count comes from the length of the collections_tabs string array. Each created fragment is also
 * stored in fragments at its position.
 */
package app.itinerary3

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.feature.itineraries.single.view.list.ViewItineraryListFragment
import com.evritra.londonguide.feature.map.MapFragment

class ItineraryPagerAdapter(
        fragmentActivity: FragmentActivity,
        context: Context,
        private val itinerary: Itinerary
) : FragmentStateAdapter(fragmentActivity) {

    private val tabTitles = context.applicationContext.resources.getStringArray(R.array.collections_tabs)
    /**
     * Records the fragment that each createFragment call builds for its position.
     */
    private val fragments: Array<BaseFragment?> = arrayOfNulls(2)

    override fun getItemCount(): Int {
        return tabTitles.size // Number of tabs
    }

    /**
     * FragmentStateAdapter can call this again for a position whose fragment was released, and the
     * new fragment then replaces that slot.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                fragments[0] = ViewItineraryListFragment.newInstance(itinerary.id)
                fragments[0]!!
            }
            1 -> {
                fragments[1] = MapFragment.newItineraryInstance(itinerary.id)
                fragments[1]!!
            }
            else -> null!!
        }
    }
}
