/*
 * Injection entry point for the map search activity's dependencies.
 */
package mapsearch

import com.evritra.londonguide.feature.map.search.MapSearchActivity

interface MapSearchRouter {
    fun inject(mapSearchActivity: MapSearchActivity)
}
