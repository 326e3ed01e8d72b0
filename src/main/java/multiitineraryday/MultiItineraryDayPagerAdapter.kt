/*
 * Supplies the two pages of a multi-itinerary day pager, the day's list and its map, both built
 * for the same itinerary id and day number. The page count comes from the tab title array, and
 * each page built is also recorded by its position.
 */
package multiitineraryday

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.feature.itineraries.multi.view.day.list.ViewMultiItineraryDayListFragment
import com.evritra.londonguide.feature.map.MapFragment

class MultiItineraryDayPagerAdapter(
    fragmentActivity: FragmentActivity,
    context: Context,
    private val itineraryId: Long,
    private val dayNumber: Int
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Loaded once at construction; its length sets how many pages the pager asks for.
     */
    private val tabTitles: Array<String> = context.applicationContext.resources.getStringArray(R.array.collections_tabs)
    /**
     * Records the fragment that each createFragment call builds for its position.
     */
    private val fragments: Array<BaseFragment?> = arrayOfNulls(2)

    override fun getItemCount(): Int {
        return tabTitles.size
    }

    /**
     * Builds a fresh fragment on each call and overwrites the recorded one; position 0 gives the
     * list and position 1 gives the map.
     */
    override fun createFragment(position: Int): Fragment
    {
        return when (position) {
            0 -> {
                fragments[0] = ViewMultiItineraryDayListFragment.newInstance(itineraryId, dayNumber)
                fragments[0]!!
            }
            1 -> {
                fragments[1] = MapFragment.newMultiItineraryDayInstance(itineraryId, dayNumber)
                fragments[1]!!
            }
            else -> null!!
        }
    }
}
