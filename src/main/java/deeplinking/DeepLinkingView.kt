package deeplinking

/**
 * The deep-link entry screen: the presenter calls one open method for the link, then closeScreen.
 */
interface DeepLinkingView {
    fun closeScreen()
    fun openUrl(url: String)
    fun openSavedItems(savedViewSource: String)
    fun openNearMe(viewSource: String?)
    fun openNavigationHome()
    fun openNavigationTabThree(viewSource: String?)
    fun openCategory(categoryParameterValue: String, viewSource: String?)
    fun openCollection(collectionTagCode: String, viewSource: String?)
    fun openPoi(poiId: Long, poiViewSource: String)
    fun openNearbyPoi(collectionId: Long, poiName: String, latitude: Double, longitude: Double, viewSource: String?)
    fun openHomeTab()
    fun openSearch(search: String?, searchViewSource: String)
    fun openMenuTab()
}
