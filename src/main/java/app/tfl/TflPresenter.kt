/*
 * Drives the TFL screen by tracking which of four transit map types is shown, sending the matching
 * overlay to the view, recording analytics, and starting a status fetch when the screen loads.
 * selectMapType routes each type to its own select method. Each select method updates the view's
 * tab on every call, but it tracks analytics and redraws the overlay only when the type changes.
 * clearView cancels pending fetches and drops the repository, after which loadTfl no longer
 * fetches.
 */
package app.tfl

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import com.evritra.londonguide.feature.tfl.TflFragment
import guide.storage.LocalDataStore
import io.reactivex.disposables.CompositeDisposable
import preferences.AppPreferences

/**
 * The presentation logic for the TFL Screen
 */
class TflPresenter(
        context: Context,
        private val googleAnalytics: AnalyticsTracker,
        private val sharedPreferences: AppPreferences,
        private val database: LocalDataStore,
        tflView: TflView,
        private var repository: TflRepository?) :
        BasePresenter<TflView>(context, tflView) {

    /**
     * Declaration order matters because mapTypeAt treats a tab position as an ordinal, so 0 is
     * Tube and 3 is Rail.
     */
    enum class TflMapType {
        Tube,
        NightTube,
        Bus,
        Rail
    }

    /**
     * Holds status-fetch subscriptions so clearView can cancel them; anything added after disposal
     * is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until the first selection, and briefly null while selectMapType forces a reselect.
     */
    var currentMapType: TflMapType? = null
        private set

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) disposables.dispose()
        // With the repository gone, later loadTfl calls still track and record the screen view but
        // skip the fetch.
        repository = null
    }

    /**
     * A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    fun mapTypeAt(position: Int): TflMapType {
        return TflMapType.values()[position]
    }

    /**
     * Select a map type or if nothing is supplied select the previous map type viewed
     */
    fun selectMapType(mapType: TflMapType?) {
        if (mapType != null) {
            when {
                mapType == TflMapType.Tube -> selectTube()
                mapType == TflMapType.NightTube -> selectNightTube()
                mapType == TflMapType.Bus -> selectBus()
                mapType == TflMapType.Rail -> selectRail()
            }
        } else {
            // Reselect the same map type by forcing execution and resetting the current map type
            val currentMapTypeLocal = currentMapType
            when {
                // With no earlier selection, reselecting starts the screen on Tube.
                currentMapTypeLocal == null -> selectTube()
                else -> {
                    // Clearing the type first makes the select method see a change, so it tracks a
                    // tab tap and shows the overlay again.
                    currentMapType = null
                    when (currentMapTypeLocal) {
                        TflMapType.Tube -> selectTube()
                        TflMapType.NightTube -> selectNightTube()
                        TflMapType.Bus -> selectBus()
                        TflMapType.Rail -> selectRail()
                    }
                }
            }
        }
    }

    /**
     * Only switches the view to its loading state; nothing is fetched here.
     */
    fun refresh() {
        view.showLoading()
    }

    /**
     * Load the tfl screen.
     */
    fun loadTfl() {
        googleAnalytics.trackTflScreen()
        repository?.run {
            val tflUrl = SitecoreBeaconTracking.getTflUrl(false)
            // Both callbacks are empty, so completion and errors are ignored; the subscription is
            // kept only so that clearView can cancel it.
            disposables.add(fetchStatus(tflUrl).subscribe({}, {}))
        }
        database.recordScreenView(TflFragment::class.java.canonicalName!!)
    }

    /**
     * Mark that the Hint has been acknowledged by the user
     */
    fun markHintShown() {
        sharedPreferences.setUserHasAcknowledgedTflFab(true)
    }

    /**
     * If necessary, shows the hint
     */
    fun showHintIfNeeded() {
        if (!sharedPreferences.isUserHasAcknowledgedTflFab()) {
            view.showHint()
        }
    }

    override fun createDummyView(): TflView {
        return EmptyTflView()
    }

    fun selectBus() {
        val tflMapType = TflMapType.Bus
        view.setMapType(tflMapType)
        if (currentMapType != tflMapType) {
            currentMapType = tflMapType
            googleAnalytics.trackTflMapBusTabTap()
            // Alpha is 1.0 for every type, while the second argument differs by type: 4 for bus, 5
            // for tube and night tube, and 6 for rail.
            view.showMapOverlay(1.0f, 4.0f, R.drawable.bus)
        }
    }

    fun selectNightTube() {
        val tflMapType = TflMapType.NightTube
        view.setMapType(tflMapType)
        if (currentMapType != tflMapType) {
            currentMapType = tflMapType
            googleAnalytics.trackTflMapNightTubeTabTap()
            view.showMapOverlay(1.0f, 5.0f, R.drawable.nighttube)
        }
    }

    fun selectRail() {
        val tflMapType = TflMapType.Rail
        view.setMapType(tflMapType)
        if (currentMapType != tflMapType) {
            currentMapType = tflMapType
            googleAnalytics.trackTflMapRailTabTap()
            view.showMapOverlay(1.0f, 6.0f, R.drawable.rail)
        }
    }

    fun selectTube() {
        val tflMapType = TflMapType.Tube
        view.setMapType(tflMapType)
        if (currentMapType != tflMapType) {
            currentMapType = tflMapType
            googleAnalytics.trackTflMapTubeTabTap()
            view.showMapOverlay(1.0f, 5.0f, R.drawable.tube)
        }
    }

    /**
     * Empty placeholder class to serve as a default View
     */
    class EmptyTflView : TflView {
        override fun showMapOverlay(
                alpha: Float,
                imageAlpha: Float,
                tflOverlayImage: Int) {
        }

        override fun showHint() {}
        override fun setMapType(tflMapType: TflMapType) {}
        override fun showLoading() {}
    }
}
