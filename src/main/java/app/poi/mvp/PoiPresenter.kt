/*
 * Turns user actions on a point-of-interest screen into view calls and analytics events, and loads
 * POI data through an optional repository. Loading runs fetchPoi and then onPoiSelected on
 * success; on failure handleLoadError tries loadSavedPoi, and reportError shows a message only if
 * that also yields nothing. Every subscription goes into one CompositeDisposable. clearView
 * disposes it and nulls the repository, after which every repository-backed call skips its work.
 * Beacon and goal submissions subscribe with empty handlers, so their results and failures are
 * ignored.
 */
package app.poi.mvp

import android.content.Context
import logging.Logger
import io.reactivex.disposables.CompositeDisposable
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.BookingType
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import com.evritra.londonguide.core.models.network.tfl.TflJourney
import com.evritra.londonguide.feature.poi.DirectionsBottomSheetDialog
import guide.storage.LocalDataStore
import java.util.Locale

/**
 * The repository is nullable, and every method that uses it wraps that use in repository?.let.
 */
class PoiPresenter(context: Context, private val analytics: AnalyticsTracker, private val database: LocalDataStore, view: PoiView, repository: PoiRepository?) : BasePresenter<PoiView>(context, view) {

    /**
     * Mutable copy of the constructor argument so clearView can set it to null.
     */
    private var repository: PoiRepository? = repository
    /**
     * Collects every subscription so clearView can cancel them together; once disposed, any later
     * add disposes the new subscription immediately.
     */
    private val disposables = CompositeDisposable()

    fun onPoiDetailsRequested(poi: Poi) {
        view.showPoiDetails(poi)
    }

    fun onPoiOffersRequested(poi: Poi) {
        view.showPoiOffers(poi)
    }

    fun onPoiShared(poi: Poi) {
        view.showPoiSummary(poi)
        // poiId!! throws for a POI without an id, after the summary has already been shown.
        analytics.trackPoiShare(poi.name, poi.poiId!!)
    }

    fun onPoiSelected(poi: Poi?) {
        // poi!! throws on null input. The map preview and controls appear only when both
        // coordinates are non-zero, so latitude 51.5 with longitude 0.0 skips them.
        view.showPoi(poi!!)
        if (poi.latitude != 0.0 && poi.longitude != 0.0) {
            view.showMapPreview()
            view.enableMapControls()
        }
        // Reached on every path that does not throw, so the loading state ends whether or not the
        // map is shown.
        view.hideProgress()
    }

    fun onDirectionsStarted(poi: Poi, source: String) {
        view.showDirectionsPending()
        analytics.trackPoiDirectionsChoice(poi.name, poi.poiId, source)
    }

    fun onWebsiteClicked(poi: Poi) {
        view.openUrl(poi.websiteUrl)
        analytics.trackWebLinkTap(poi.name, poi.poiId!!, poi.websiteUrl)
    }

    fun onPoiViewed(poi: Poi?) {
        analytics.trackPoiScreen(poi!!.name, poi.poiId!!)
        // Records the screen view locally before the beacon request, which runs only while a
        // repository is present.
        database.recordScreenView("POI")
        repository?.let {
            disposables.add(it.fetchStatus(SitecoreBeaconTracking.getPoiUrl(poi.poiId.toString())).subscribe({}, {}))
        }
    }

    fun loadPoiById(poiId: Long) {
        view.showLoading()
        repository?.let {
            // The callback gets a non-null poi on success or a non-null error on failure, never
            // both.
            disposables.add(it.fetchPoi(poiId).subscribe { poi, error ->
                if (error == null) onPoiSelected(poi) else handleLoadError(error, poiId)
            })
        }
    }

    // Falls back to the locally stored POI when the network request failed.
    fun handleLoadError(originalError: Throwable, poiId: Long) {
        // The original network error is reported, not the local one, when no saved copy can be
        // loaded.
        repository?.let {
            disposables.add(it.loadSavedPoi(poiId).subscribe { poi, error -> if (poi != null) onPoiSelected(poi) else reportError(originalError) })
        }
    }

    fun loadWalkingTime(userLatitude: Double, userLongitude: Double, poiLatitude: Double, poiLongitude: Double) {
        // Coordinates are joined as "lat,lng", for example "51.5,-0.12"; the repository splits
        // them back on the comma.
        val currentPosition = "$userLatitude,$userLongitude"
        val poiPosition = "$poiLatitude,$poiLongitude"
        repository?.let {
            disposables.add(it.getWalkingTime(currentPosition, poiPosition).subscribe { tflJourney, error ->
                if (error == null) {
                    showJourneyDuration(tflJourney)
                } else {
                    // Failure is only logged; the view is not told.
                    Logger.error("Could not get walking time!", error)
                }
            })
        }
    }

    fun showJourneyDuration(tflJourney: TflJourney) {
        // The shortest journey is looked up twice, once for its duration as text and once for
        // whether it is walking only.
        view.showTravelTime(tflJourney.getShortestJourney().duration.toString(), tflJourney.getShortestJourney().isModeJustWalking())
    }

    fun onAccessibilityClicked(poi: Poi) {
        view.openUrl(poi.accessibilityUrl)
        analytics.trackPoiAccessibilityButton(poi.name, poi.poiId!!)
    }

    fun onBookingClicked(poi: Poi, button: Button, index: Int) {
        view.openUrl(button.bookingUrl)
        // Only these four booking types are tracked; any other type falls to the empty else
        // branch.
        when (button.bookingType) {
            BookingType.CUSTOM -> analytics.trackPoiBookingButton(button.bookingText, poi.name, poi.poiId!!)
            BookingType.BOOK_TABLE -> analytics.trackReserveTableButton(poi.name, poi.poiId!!)
            BookingType.BUY_TICKETS -> analytics.trackBuyTicketsButton(poi.name, poi.poiId!!)
            BookingType.MASTERCARD_PRICELESS -> analytics.trackMastercardPricelessButton(poi.name, poi.poiId!!)
            else -> {}
        }
        repository?.let {
            // Only the first button, at index 0, with a valid offer reports under the first goal
            // id; every other click uses the second. The action is the button text for CUSTOM,
            // otherwise the enum name lowercased, for example BUY_TICKETS becomes buy_tickets.
            if (index == 0 && poi.rawOffer != null && poi.rawOffer!!.isValid) {
                val goalId = "F4EF0AC5-D5EF-4A8D-B605-5D62A3B7E04E"
                val url = SitecoreBeaconTracking.getPoiUrl(poi.poiId.toString())
                val action = if (button.bookingType == BookingType.CUSTOM) button.bookingText else button.bookingType.name.lowercase(Locale.UK)
                val category = "CTA"
                disposables.add(it.submitGoalData(goalId, url, action, category).subscribe({}, {}))
            } else {
                val goalId = "C329FC78-82A8-4903-AAAC-F4CF6E70FEF1"
                val url = SitecoreBeaconTracking.getPoiUrl(poi.poiId.toString())
                val action = if (button.bookingType == BookingType.CUSTOM) button.bookingText else button.bookingType.name.lowercase(Locale.UK)
                val category = "CTA"
                disposables.add(it.submitGoalData(goalId, url, action, category).subscribe({}, {}))
            }
        }
    }

    fun onDirectionsClicked(refreshPOI: Boolean, poi: Poi, name: String) {
        // refreshPOI picks whether the directions progress is shown or hidden; the analytics event
        // is sent either way.
        if (refreshPOI) {
            view.showDirectionsProgress()
        } else {
            view.hideDirectionsProgress()
        }
        analytics.trackPoiDirectionsChoice(poi.name, poi.poiId, name)
    }

    fun onDirectionsIconClicked(poi: Poi) {
        // The chosen option's toString value tells the view which control opened the directions.
        view.showDirectionsSource(DirectionsBottomSheetDialog.DirectionsOption.DIRECTIONS_ICON.toString())
        analytics.trackPoiDirectionsAction(poi.name, poi.poiId!!)
    }

    fun onGetDirectionsClicked(poi: Poi) {
        view.showDirectionsSource(DirectionsBottomSheetDialog.DirectionsOption.GET_DIRECTIONS.toString())
        analytics.trackPoiDirectionsButton(poi.name, poi.poiId!!)
    }

    fun reportError(originalError: Throwable) {
        view.showError(getErrorMessage(originalError))
        view.hideProgress()
    }

    fun onWalkingDirectionsStarted(poi: Poi, name: String) {
        view.showDirectionsStarted()
        analytics.trackPoiDirectionsChoice(poi.name, poi.poiId, name)
    }

    fun onLocationDenied(poi: Poi) {
        repository?.let {
            // Shares its goal id with onLocationAllowed; only the action text "Denied" or
            // "Allowed" differs.
            disposables.add(it.submitGoalData("B9B554CE-EB4A-4AC1-A312-E7587AB0BDEC", SitecoreBeaconTracking.getPoiUrl(poi.poiId.toString()), "Denied", "Location Permission").subscribe({}, {}))
        }
    }

    fun onLocationAllowed(poi: Poi) {
        repository?.let {
            disposables.add(it.submitGoalData("B9B554CE-EB4A-4AC1-A312-E7587AB0BDEC", SitecoreBeaconTracking.getPoiUrl(poi.poiId.toString()), "Allowed", "Location Permission").subscribe({}, {}))
        }
    }

    /**
     * Every method of the returned view has an empty body.
     */
    override fun createDummyView(): PoiView {
        return NoOpPoiView()
    }

    fun onVideoClicked(poi: Poi) {
        analytics.trackPoiExternalVideo(poi.name, poi.poiId!!, poi.externalVideoUrl)
    }

    override fun clearView() {
        // Runs the base cleanup first, then cancels pending requests so their callbacks no longer
        // reach the view.
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // With the repository null, every later repository?.let block does nothing.
        repository = null
    }

    /**
     * Implements each PoiView method with an empty body.
     */
    private class NoOpPoiView : PoiView {
        override fun showPoiDetails(poi: Poi) {}
        override fun showTravelTime(duration: String, isModeJustWalking: Boolean) {}
        override fun showDirectionsSource(source: String) {}
        override fun showPoiSummary(poi: Poi) {}
        override fun showError(message: String) {}
        override fun hideProgress() {}
        override fun hideDirectionsProgress() {}
        override fun showLoading() {}
        override fun showPoiOffers(poi: Poi) {}
        override fun showDirectionsPending() {}
        override fun enableMapControls() {}
        override fun showDirectionsProgress() {}
        override fun showDirectionsStarted() {}
        override fun openUrl(url: String) {}
        override fun showPoi(poi: Poi) {}
        override fun showMapPreview() {}
    }
}
