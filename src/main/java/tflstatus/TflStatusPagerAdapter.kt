/*
 * Supplies the pages of a ViewPager2 line-status screen. The page count comes from a string-array
 * resource of tab titles, and createFragment builds a TflStatusTimeFragment for the requested
 * position and records it in fragments before returning it.
 */
package tflstatus

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evritra.londonguide.R
import com.evritra.londonguide.feature.tfl.status.time.TflStatusTimeFragment

class TflStatusPagerAdapter(
    fragmentActivity: FragmentActivity,
    context: Context
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Read once, from the application context's resources; its length sets both getItemCount and
     * the size of fragments.
     */
    private val tabTitles: Array<String> = context.applicationContext.resources.getStringArray(R.array.tfl_line_status_tabs)
    /**
     * Sized from the tab titles, though only slots 0 and 1 are ever filled.
     */
    private val fragments: Array<TflStatusTimeFragment?> = arrayOfNulls(tabTitles.size)

    override fun getItemCount(): Int {
        return tabTitles.size
    }

    override fun createFragment(position: Int): Fragment {
        // Tab 0 requests "time_now" and tab 1 "time_this_weekend". Any other position throws
        // NullPointerException.
        return when (position) {
            0 -> {
                fragments[0] = TflStatusTimeFragment.newInstance("time_now")
                // The slot was assigned on the line above, so !! only narrows the nullable array
                // element to a non-null Fragment.
                fragments[0]!!
            }
            1 -> {
                fragments[1] = TflStatusTimeFragment.newInstance("time_this_weekend")
                fragments[1]!!
            }
            else -> null!!
        }
    }
}
