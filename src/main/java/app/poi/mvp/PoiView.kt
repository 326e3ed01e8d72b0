/*
 * Lists the screen operations the presenter calls: showing POI content, summary and offers, travel
 * time, direction states, progress and errors, and opening URLs. The presenter's private no-op
 * view implements every method.
 */
package app.poi.mvp

import com.evritra.londonguide.core.models.network.Poi

interface PoiView {
    fun showPoiDetails(poi: Poi)
    fun showTravelTime(duration: String, isModeJustWalking: Boolean)
    fun showDirectionsSource(source: String)
    fun showPoiSummary(poi: Poi)
    fun showError(message: String)
    fun hideProgress()
    fun hideDirectionsProgress()
    fun showLoading()
    fun showPoiOffers(poi: Poi)
    fun showDirectionsPending()
    fun enableMapControls()
    fun showDirectionsProgress()
    fun showDirectionsStarted()
    fun openUrl(url: String)
    fun showPoi(poi: Poi)
    fun showMapPreview()
}
