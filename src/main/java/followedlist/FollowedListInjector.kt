/*
 * Contract for injecting dependencies into a FollowedListActivity.
 */
package followedlist

import com.evritra.londonguide.feature.itineraries.single.followedlist.FollowedListActivity

interface FollowedListInjector {
    fun inject(activity: FollowedListActivity)
}
