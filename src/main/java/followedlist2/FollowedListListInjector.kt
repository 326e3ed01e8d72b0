/*
 * Declares a single inject method that receives a FollowedListListFragment.
 */
package followedlist2

import com.evritra.londonguide.feature.itineraries.single.followedlist.list.FollowedListListFragment

interface FollowedListListInjector {
    fun inject(followedListListFragment: FollowedListListFragment)
}
