/*
 * Supplies the two tabs of a category screen through ViewPager2's FragmentStateAdapter: a list
 * fragment at position 0 and a map fragment at position 1. Each constructor fixes one mode:
 * category name and parameter, nearby point of interest, or category parameter with a location.
 * createFragment picks the factory for that mode and stores the new fragment in fragmentCache by
 * position. The tab count is the length of the categories_tabs string array.
 */
package category

import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.category.list.CategoryListFragment
import com.evritra.londonguide.feature.map.MapFragment

class CategoryPagerAdapter : FragmentStateAdapter {
    private val tabTitles: Array<String?>
    /**
     * Two slots indexed by tab position, each holding the latest fragment built for that position.
     */
    private val fragmentCache: Array<BaseFragment?> = arrayOfNulls(2)
    private var poi: Poi? = null
    private var categoryName: String? = null
    private lateinit var categoryParameter: String
    private var location: Location? = null

    /**
     * Delegates with a null location and no poi, so createFragment takes the category branch.
     */
    constructor(
        activity: FragmentActivity,
        context: Context,
        categoryName: String?,
        categoryParameterValue: String
    ) : this(activity, context, categoryName, categoryParameterValue, null)

    constructor(
        activity: FragmentActivity,
        context: Context,
        poi: Poi
    ) : super(
        activity
    ) {
        // Only the poi is stored here; categoryName and location stay null, so the poi branches
        // are taken.
        tabTitles = context.applicationContext.resources.getStringArray(R.array.categories_tabs)
        this.poi = poi
    }

    constructor(
        activity: FragmentActivity,
        context: Context,
        categoryName: String?,
        categoryParameter: String,
        location: Location?
    ) : super(
        activity
    ) {
        tabTitles = context.applicationContext.resources.getStringArray(R.array.categories_tabs)
        this.categoryName = categoryName
        this.categoryParameter = categoryParameter
        this.location = location
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Mode precedence is location, then poi, then category; each tab's fragment is built
            // anew on every request and recorded in fragmentCache.
            0 -> (if (location != null) CategoryListFragment.newInstanceForLocation(
                categoryParameter,
                location!!
            ) else if (poi != null) CategoryListFragment.newInstanceForNearbyPoi(poi!!)
            else CategoryListFragment.newInstanceForCategory(
                categoryName,
                categoryParameter
            ))
                .also { fragmentCache[0] = it }

            // In category mode the map tab asserts categoryName is non-null with !!, while the
            // list tab accepts null.
            1 -> (if (location != null) MapFragment.newLocationInstance(
                categoryParameter,
                location!!
            ) else if (poi != null) MapFragment.newPoiInstance(
                MapFragment.MapSource.NEARBY,
                poi!!
            ) else MapFragment.newCategoryInstance(categoryName!!, categoryParameter))
                .also { fragmentCache[1] = it }

            else -> throw NullPointerException()
        }
    }

    /**
     * Positions above 1 make createFragment throw, so the array is expected to have two entries.
     */
    override fun getItemCount(): Int {
        return tabTitles.size
    }
}
