/*
 * Drives the explore screen. It loads collections through the data source and pushes loading,
 * content or error states to the view, decides whether to show the rating prompt, and sends
 * home-screen tracking. All subscriptions go into one composite that clearView disposes. The data
 * source is then dropped, so later loads and tracking calls skip their network work.
 */
package explore

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import com.evritra.londonguide.feature.categories.CategoriesFragment
import com.evritra.londonguide.feature.tfl.TflFragment
import guide.storage.LocalDataStore
import preferences.AppPreferences
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class ExplorePresenter(
    context: Context,
    private val googleAnalytics: AnalyticsTracker,
    private val database: LocalDataStore,
    private val sharedPreferences: AppPreferences,
    exploreView: ExploreView,
    private var dataSource: CollectionsDataSource?) : BasePresenter<ExploreView>(context, exploreView) {

    /**
     * Once this composite is disposed in clearView, RxJava disposes anything added to it later
     * straight away.
     */
    private val disposables = CompositeDisposable()

    override fun createDummyView(): ExploreView {
        // Returns a view whose methods all do nothing.
        return NoOpExploreView()
    }

    override fun clearView() {
        super.clearView()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        dataSource = null
    }

    open fun loadCollections() {
        view.showLoading()
        // Both outcomes end in hideLoading, through showCollections or handleError.
        dataSource?.let {
            disposables.add(it.getCollections()
                .subscribeWith(object : DisposableSingleObserver<List<Collection>>() {
                    override fun onSuccess(collections: List<Collection>) {
                        showCollections(collections)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e)
                    }
                }))
        }
    }

    open fun handleError(e: Throwable) {
        // Turns the error into a message with the inherited getErrorMessage, then ends the loading
        // state.
        view.showError(getErrorMessage(e))
        view.hideLoading()
    }

    open fun showEmptyState() {
        view.showEmptyState()
    }

    fun showCollections(collections: List<Collection>) {
        view.showCollections(collections)
        view.hideLoading()
    }

    class NoOpExploreView : ExploreView {
        override fun showError(message: String) {
            // NOOP
        }

        override fun showLoading() {
            // NOOP
        }

        override fun hideLoading() {
            // NOOP
        }

        override fun showEmptyState() {
            // NOOP
        }

        override fun showCollections(collections: List<Collection>) {
            // NOOP
        }

        override fun openCollection(collection: Collection) {
            // NOOP
        }

        override fun showRatingPrompt() {
            // NOOP
        }
    }

    open fun openCollection(collection: Collection) {
        view.openCollection(collection)
    }

    open fun checkRatingPrompt() {
        // A screen with no stored view record counts as zero views.
        val categoriesScreenViews = database.getScreenView(CategoriesFragment::class.java.canonicalName!!)?.numberOfViews ?: 0
        val tflScreenViews = database.getScreenView(TflFragment::class.java.canonicalName!!)?.numberOfViews ?: 0

        // The prompt shows only when orientation onboarding is still unacknowledged, both
        // showcases are acknowledged, and each screen was viewed at least once. For example, 3
        // categories views with 0 TfL views shows nothing.
        when(!sharedPreferences.isUserHasAcknowledgedOrientationOnboarding() && sharedPreferences.isUserHasAcknowledgedOverflowShowcase()
                && sharedPreferences.isUserHasAcknowledgedCategoriesShowcase() && categoriesScreenViews > 0 && tflScreenViews > 0) {
            true -> {
                view.showRatingPrompt()
            }
            false -> {
            }
        }
    }

    open fun trackHome() {
        googleAnalytics.trackHomeScreen()
        dataSource?.let {
            // One status request goes to the home URL per call, and its Completable result is
            // ignored.
            var url: String = SitecoreBeaconTracking.getHomeUrl()
            disposables.add(it.fetchStatus(url)
                .subscribe({ }, { }))
        }
    }
}
