/*
 * Supplies the pages of a ViewPager2 tab layout for one followed list: a list of its collection on
 * the first page and a map of the list on the second. The page count comes from the tab title
 * string array. Each page fragment is built when the pager asks for it and is recorded in a
 * two-slot array.
 */
package followedlist

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.feature.itineraries.single.followedlist.list.FollowedListListFragment
import com.evritra.londonguide.feature.map.MapFragment

class CollectionPagerAdapter(
    fa: FragmentActivity,
    context: Context,
    private val followedList: FollowedList
) : FragmentStateAdapter(fa) {

    private val tabTitles: Array<String> = context.applicationContext.resources.getStringArray(R.array.collections_tabs)

    /**
     * Records one fragment per tab; each createFragment call for a position builds a new instance.
     * It is sized for the two positions handled below.
     */
    private val fragments: Array<BaseFragment?> = Array(2, { null })

    override fun getItemCount(): Int = tabTitles.size

    /**
     * Positions other than 0 and 1 throw, so every page resolves only while the tab title array
     * holds at most two entries.
     */
    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> {
                fragments[0] = FollowedListListFragment.createFragment(followedList.collection)
                fragments[0]!!
            }
            1 -> {
                fragments[1] = MapFragment.newFollowedListInstance(followedList)
                fragments[1]!!
            }
            else -> throw NullPointerException()
        }
    }
}
