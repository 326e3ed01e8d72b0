/*
 * Supplies the pages of a collection screen's pager: position 0 shows the collection's list and
 * position 1 its map. The page count comes from the tab-title array, but it drops to a single list
 * page when the collection has no POIs, so the map page is then never requested. Each fragment is
 * built fresh for its position and also stored in a two-slot array indexed by that position.
 */
package collection

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.feature.collection.list.CollectionListFragment
import com.evritra.londonguide.feature.map.MapFragment

class CollectionPagerAdapter(
    fragmentActivity: FragmentActivity,
    context: Context,
    private val collection: Collection
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Read once at construction from the application resources; only its length is used here, as
     * the page count when the collection has POIs.
     */
    private val tabTitles: Array<String> =
        context.applicationContext.resources.getStringArray(R.array.collections_tabs)
    /**
     * One slot per tab position. Each fragment is built anew on every request and recorded here.
     */
    private val fragmentCache: Array<BaseFragment?> = arrayOfNulls(2)

    override fun createFragment(position: Int): Fragment {
        lateinit var fragment: BaseFragment
        when (position) {
            0 -> {
                fragmentCache[0] = CollectionListFragment.newInstance(collection)
                fragment = fragmentCache[0]!!
            }
            1 -> {
                fragmentCache[1] =
                    MapFragment.newCollectionInstance(collection)
                fragment = fragmentCache[1]!!
            }
            else -> null!!
        }
        return fragment
    }

    override fun getItemCount(): Int {
        // For example, a collection without POIs gives 1, so only position 0 (the list) exists;
        // otherwise the count equals the tab-title array length.
        return if (!collection.hasPois()) 1 else tabTitles.size
    }

}
