/*
 * Supplies the list and itinerary save pages for a ViewPager2 and exposes what the user picked on
 * each. The page count is the size of the saved_tabs string array. createFragment fills the
 * fragments array, and every getter reads from it afterwards, returning an empty list or map for a
 * page not yet created. isSelectionEmpty reports false until both pages exist.
 */
package app.saveto

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.feature.itineraries.save.itinerary.SaveToItineraryFragment
import com.evritra.londonguide.feature.itineraries.save.list.SaveToListFragment

class SaveToPagerAdapter(fragmentActivity: FragmentActivity, context: Context, private val poiId: Long, private val poiName: String?) :
    FragmentStateAdapter(fragmentActivity) {

    private val tabNames: Array<String> = context.applicationContext.resources.getStringArray(R.array.saved_tabs)

    private val fragments: Array<BaseFragment?>

    init {
        // There is one slot per tab. A slot stays null until createFragment runs for that
        // position, and the getters use null as their not-created check.
        this.fragments = arrayOfNulls<BaseFragment?>(tabNames.size)
    }

    override fun getItemCount(): Int {
        return tabNames.size
    }

    /**
     * Each call builds a new fragment and records it, so the getters below read the instance last
     * handed out here.
     */
    override fun createFragment(position: Int): Fragment {
        var fragment: BaseFragment
        when (position) {
            LIST_FRAGMENT_INDEX -> {
                fragments[LIST_FRAGMENT_INDEX] = SaveToListFragment.newInstance(poiId,poiName)
                fragment = fragments[LIST_FRAGMENT_INDEX]!!
            }

            ITINERARY_FRAGMENT_INDEX -> {
                fragments[ITINERARY_FRAGMENT_INDEX] = SaveToItineraryFragment.newInstance(poiId,poiName)
                fragment = fragments[ITINERARY_FRAGMENT_INDEX]!!
            }

            else -> throw NullPointerException()
        }
        return fragment
    }

    fun isSelectionEmpty(): Boolean {
        // Returns true only when both pages exist and neither has a selection. If either page is
        // missing the answer is false, and a null selectedPositions on the itinerary page throws
        // at the !!.
        if (fragments[LIST_FRAGMENT_INDEX] != null && fragments[ITINERARY_FRAGMENT_INDEX] != null) {
            return !(fragments[LIST_FRAGMENT_INDEX] as SaveToListFragment).getSelectedPositions().isNotEmpty() && !(fragments[ITINERARY_FRAGMENT_INDEX] as SaveToItineraryFragment).selectedPositions!!.isNotEmpty()
        }
        return false
    }

    /**
     * Each getter in this group casts the stored page to its concrete type and returns its state,
     * or an empty collection while the slot is still null.
     */
    fun getListAddedPois(): List<Long> {
        val list: List<Long>
        if (fragments[LIST_FRAGMENT_INDEX] != null) {
            list =  (fragments[LIST_FRAGMENT_INDEX] as SaveToListFragment).getAddedIds()
        } else {
            list = emptyList()
        }
        return list
    }

    fun getListRemovedPois(): List<Long> {
        var list: List<Long>
        if (fragments[LIST_FRAGMENT_INDEX] != null) {
            list =  (fragments[LIST_FRAGMENT_INDEX] as SaveToListFragment).getRemovedIds()
        } else {
            list = emptyList()
        }
        return list
    }

    fun getItineraryAddedPois(): List<Long> {
        var list: List<Long>
        if (fragments[ITINERARY_FRAGMENT_INDEX] != null) {
            list =  (fragments[ITINERARY_FRAGMENT_INDEX] as SaveToItineraryFragment).selectedItineraryIds
        } else {
            list = emptyList()
        }
        return list
    }

    fun getItineraryAddedDayPois(): Map<Long, List<Int>> {
        var ret: Map<Long, List<Int>>
        if (fragments[ITINERARY_FRAGMENT_INDEX] != null) {
            // The map is keyed by Long with Int lists, the same shape savePoiChanges takes for day
            // additions.
            ret =  (fragments[ITINERARY_FRAGMENT_INDEX] as SaveToItineraryFragment).checkedPositionsMap
        } else {
            ret = emptyMap()
        }
        return ret
    }

    fun getItineraryRemovedPois(): List<Long> {
        var list: List<Long>
        if (fragments[ITINERARY_FRAGMENT_INDEX] != null) {
            list =  (fragments[ITINERARY_FRAGMENT_INDEX] as SaveToItineraryFragment).unselectedItineraryIds
        } else {
            list = emptyList()
        }
        return list
    }

    fun getItineraryRemovedDayPois(): Map<Long, List<Int>> {
        var ret: Map<Long, List<Int>>
        if (fragments[ITINERARY_FRAGMENT_INDEX] != null) {
           ret =  (fragments[ITINERARY_FRAGMENT_INDEX] as SaveToItineraryFragment).daysMap
        } else {
            ret = emptyMap()
        }
        return ret
    }

    companion object {
        /**
         * These positions double as indices into fragments, so they must stay below the tab count.
         */
        const val LIST_FRAGMENT_INDEX: Int = 0
        const val ITINERARY_FRAGMENT_INDEX: Int = 1
    }
}
