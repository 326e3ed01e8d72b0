/*
 * Screen contract for map search loading, results and errors.
 */
package mapsearch

import com.evritra.londonguide.core.models.network.Poi

interface MapSearchView {
    fun showLoading()
    fun hideLoading()
    fun showPoi(poi: Poi)
    fun showError(message: String)
}
