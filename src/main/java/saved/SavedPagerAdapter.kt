/*
 * Supplies two tabbed pages to a ViewPager2, single itineraries and multi itineraries, with the
 * page count taken from a string-array resource.
 */
package saved

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.feature.itineraries.multi.MultiItinerariesFragment
import com.evritra.londonguide.feature.itineraries.single.SingleItinerariesFragment

class SavedPagerAdapter(
    fragmentActivity: FragmentActivity,
    context: Context
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Its length is the page count reported to the pager; only positions 0 and 1 are mapped to
     * fragments.
     */
    private val tabTitles: Array<String>
    // Each request builds the page's fragment anew and records it
    private val fragments: Array<BaseFragment?>

    init {
        // Read through the application context, so the adapter keeps no reference to the context
        // passed in.
        tabTitles = context.applicationContext.resources.getStringArray(R.array.saved_tabs)
        fragments = arrayOfNulls(tabTitles.size)
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                fragments[0] = SingleItinerariesFragment.newInstance()
                fragments[0]!!
            }
            1 -> {
                fragments[1] = MultiItinerariesFragment.newInstance()
                fragments[1]!!
            }
            else -> null!!
        }
    }

    override fun getItemCount(): Int {
        return tabTitles.size
    }

}
