/*
 * Injection entry point for the explore fragment's dependencies.
 */
package explore

import com.evritra.londonguide.feature.explore.ExploreFragment

interface ExploreRouter {
    fun inject(exploreFragment: ExploreFragment)
}
