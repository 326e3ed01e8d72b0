package deeplinking

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import helpers.DeepLinkHelper

/**
 * Routes an incoming link by its first path segment: the links that ShareLinkBuilder makes
 * (category/<value>?tab=, collection/<tag code>?tab=, near-me?tab=, poi/<id>) and the app's own
 * paths (poi/<id>/nearby?name=&lat=&lon=&tab=, saved, transport?tab=, more, home, search?q=).
 * An empty path opens the navigation home; any other link is opened as an external URL.
 */
class DeepLinkingPresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        private val deepLinkHelper: DeepLinkHelper,
        view: DeepLinkingView) : BasePresenter<DeepLinkingView>(context, view) {

    override fun createDummyView(): DeepLinkingView = NullDeepLinkingView()

    /**
     * A category value of the old list is replaced by the value at the same index of the current
     * list. The screen is closed once the link has been routed.
     */
    fun handleDeepLink(url: String, path: String, pathSegments: List<String>, queryParameters: Map<String, String>,
                       viewSource: String, oldCategoryValues: Array<String>, categoryValues: Array<String>) {
        analytics.trackDeepLink(url)
        val tab = queryParameters["tab"]
        val id = pathSegments.getOrNull(1)
        when (pathSegments.firstOrNull()) {
            null -> view.openNavigationHome()
            "category" -> if (id == null) view.openUrl(url) else {
                val index = oldCategoryValues.indexOf(id)
                view.openCategory(if (index in categoryValues.indices) categoryValues[index] else id, tab)
            }
            "collection" -> if (id == null) view.openUrl(url) else view.openCollection(id, tab)
            "near-me" -> view.openNearMe(tab)
            "poi" -> routePoi(url, id?.toLongOrNull(), pathSegments.getOrNull(2), queryParameters, viewSource)
            "saved" -> view.openSavedItems(viewSource)
            "transport" -> view.openNavigationTabThree(tab)
            "more" -> view.openMenuTab()
            "home" -> view.openHomeTab()
            "search" -> view.openSearch(queryParameters["q"] ?: id, viewSource)
            else -> view.openUrl(url)
        }
        view.closeScreen()
    }

    private fun routePoi(url: String, poiId: Long?, action: String?, queryParameters: Map<String, String>, viewSource: String) {
        val latitude = queryParameters["lat"]?.toDoubleOrNull()
        val longitude = queryParameters["lon"]?.toDoubleOrNull()
        when {
            poiId == null -> view.openUrl(url)
            action == "nearby" && latitude != null && longitude != null ->
                view.openNearbyPoi(poiId, queryParameters["name"] ?: "", latitude, longitude, queryParameters["tab"])
            else -> view.openPoi(poiId, viewSource)
        }
    }

    class NullDeepLinkingView : DeepLinkingView {
        override fun closeScreen() {}
        override fun openUrl(url: String) {}
        override fun openSavedItems(savedViewSource: String) {}
        override fun openNearMe(viewSource: String?) {}
        override fun openNavigationHome() {}
        override fun openNavigationTabThree(viewSource: String?) {}
        override fun openCategory(categoryParameterValue: String, viewSource: String?) {}
        override fun openCollection(collectionTagCode: String, viewSource: String?) {}
        override fun openPoi(poiId: Long, poiViewSource: String) {}
        override fun openNearbyPoi(collectionId: Long, poiName: String, latitude: Double, longitude: Double, viewSource: String?) {}
        override fun openHomeTab() {}
        override fun openSearch(search: String?, searchViewSource: String) {}
        override fun openMenuTab() {}
    }
}
