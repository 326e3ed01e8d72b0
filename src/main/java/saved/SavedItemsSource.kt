package saved

import io.reactivex.b_2

interface SavedItemsSource {

    /**
     * SavedPresenter passes the URL from SitecoreBeaconTracking.getSavedUrl here.
     */
    fun fetchStatus(carouselUrl: String): b_2

}
