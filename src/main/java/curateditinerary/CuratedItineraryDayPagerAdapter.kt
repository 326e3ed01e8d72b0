/*
 * Supplies a two-page pager over one day's POIs: position 0 builds a list fragment and position 1
 * a map fragment, both from the same POI list. The page count is the length of the tab titles
 * array, while createFragment handles only positions 0 and 1.
 */
package curateditinerary

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list.CuratedItineraryDayListFragment
import com.evritra.londonguide.feature.map.MapFragment

class CuratedItineraryDayPagerAdapter(
    fragmentActivity: FragmentActivity,
    context: Context,
    private val pois: ArrayList<Poi>
) : FragmentStateAdapter(fragmentActivity) {

    private val tabTitles: Array<String>
    // Each request builds the page's fragment anew and records it
    private val fragments = arrayOfNulls<BaseFragment>(2)

    init {
        // The titles are read from application-context resources, and the passed context is not
        // kept as a property.
        tabTitles = context.applicationContext.resources.getStringArray(R.array.collections_tabs)
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                fragments[0] = CuratedItineraryDayListFragment.newInstance(pois)
                fragments[0]!!
            }
            1 -> {
                fragments[1] = MapFragment.newCuratedItineraryInstance(pois)
                fragments[1]!!
            }
            else -> null!!
        }
    }

    override fun getItemCount(): Int {
        // The page count follows the array length; for example, two titles give pages 0 and 1.
        return tabTitles.size
    }

}
