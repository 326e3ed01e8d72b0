/*
 * Drives the saved screen. It forwards show, hide and clear requests to the view, sends analytics
 * events at start, stop and load, and starts a background status fetch. The fetch subscription
 * lives in a composite disposable. clearView disposes that disposable and drops the item source,
 * and after that loadSavedUrl only tracks the screen.
 */
package saved

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import preferences.AppPreferences
import io.reactivex.disposables.CompositeDisposable

open class SavedPresenter(
    context: Context,
    private val googleAnalytics: AnalyticsTracker,
    private val sharedPreferences: AppPreferences,
    savedView: SavedView,
    private var itemSource: SavedItemsSource?
) : BasePresenter<SavedView>(context, savedView) {

    private val disposables = CompositeDisposable()

    override fun clearView() {
        super.clearView()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        itemSource = null
    }

    open fun onStart() {
        view.showLoading()
        googleAnalytics.trackMapDeleteDialogScreen()
    }

    open fun onStop() {
        view.hideLoading()
        googleAnalytics.trackMapDownloadDialogScreen()
    }

    open fun checkOfflineWarning() {
        // The hint keeps appearing until resetPreferences calls setUserHasOpenedMapSavedScreen.
        if (!sharedPreferences.isUserHasOpenedMapSavedScreen()) {
            googleAnalytics.trackDownloadHintShown()
            view.showMessage()
        }
    }

    /**
     * The fetch result and any error are both ignored; the subscription is kept only so clearView
     * can cancel it. With no item source, only the screen event is tracked.
     */
    open fun loadSavedUrl() {
        googleAnalytics.trackSavedScreen()

        itemSource?.let {
            val carouselUrl = SitecoreBeaconTracking.getSavedUrl()
            disposables.add(
                it.fetchStatus(carouselUrl)
                    .subscribe({ }, { })
            )
        }
    }

    /**
     * Every method of the returned view does nothing.
     */
    public override fun createDummyView(): SavedView {
        return NullView()
    }

    open fun showContent() {
        view.showContent()
    }

    open fun showError() {
        view.showError()
    }

    open fun clearList() {
        view.clearList()
    }

    open fun resetPreferences() {
        sharedPreferences.setUserHasOpenedMapSavedScreen()
    }

    internal class NullView : SavedView {

        override fun showError() {

        }

        override fun showMessage() {

        }

        override fun showContent() {

        }

        override fun hideLoading() {

        }

        override fun showLoading() {

        }

        override fun clearList() {

        }
    }
}
