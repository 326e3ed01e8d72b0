/*
 * Drives a collection screen: it loads collections through a repository, passes results or error
 * text to the view, and sends tracking to analytics, the local store and the repository. Every
 * repository subscription goes into one composite, and clearView disposes it and drops the
 * repository, so later repository-backed calls do nothing. Tracking requests subscribe with empty
 * handlers, which ignores both their results and their failures. The first-launch prompt keeps
 * showing until markPermissionRequested stores the acknowledgement flag.
 */
package collection

import analytics.AnalyticsTracker
import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import com.evritra.londonguide.feature.collection.CollectionActivity
import preferences.AppPreferences
import guide.storage.LocalDataStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class CollectionPresenter(
    context: Context,
    private val googleAnalytics: AnalyticsTracker,
    private val sharedPreferences: AppPreferences,
    private val database: LocalDataStore,
    collectionView: CollectionView,
    private var repository: CollectionRepository?
) :
    BasePresenter<CollectionView>(context, collectionView) {
    /**
     * Once disposed, a CompositeDisposable immediately disposes anything added to it later, so
     * late subscriptions cannot outlive the screen.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) disposables.dispose()
        repository = null
    }

    /**
     * Loading is shown first and is hidden only by showCollections or showError, one of which runs
     * on every result or error.
     */
    open fun loadCollections(tagCode: String?) {
        view.showLoading()
        repository?.let {
            disposables.add(it
                .fetchCollections(tagCode)
                .subscribeWith(object : DisposableSingleObserver<List<Collection>>() {
                    override fun onSuccess(collections: List<Collection>) {
                        // An empty list counts as a failure and sends a bare Throwable to
                        // showError, so the view gets whatever getErrorMessage gives for it; the
                        // log line is written only when a tag code was supplied.
                        if (!collections.isNullOrEmpty()) showCollections(collections) else {
                            if (tagCode != null) timber.log.Timber.tag(CollectionPresenter::class.java.canonicalName).e("Collections list is null or empty. No collection with tag code $tagCode")
                            showError(Throwable())
                        }
                    }

                    override fun onError(e: Throwable) {
                        showError(e)
                    }
                })
            )
        }
    }

    /**
     * The message text comes from the base presenter's getErrorMessage, and the loading indicator
     * is hidden after the error is shown.
     */
    open fun showError(e: Throwable) {
        view.showError(getErrorMessage(e))
        view.hideLoading()
    }

    /**
     * Sends a Location Permission goal with the value Denied for the layer URL built with false;
     * the result is discarded.
     */
    open fun onLocationDenied(collection: Collection) {
        repository?.let {
            disposables.add(
                it.submitGoalData(
                    "79B33EED-405E-493D-A49F-7CB32E086A21",
                    SitecoreBeaconTracking.getLayerUrl(collection.tagCode, false),
                    "Denied",
                    "Location Permission"
                ).subscribe({}, {})
            )
        }
    }

    /**
     * Sends the same goal as onLocationDenied, with the value Allowed.
     */
    open fun onLocationAllowed(collection: Collection) {
        repository?.let {
            disposables.add(
                it.submitGoalData(
                    "79B33EED-405E-493D-A49F-7CB32E086A21",
                    SitecoreBeaconTracking.getLayerUrl(collection.tagCode, false),
                    "Allowed",
                    "Location Permission"
                ).subscribe({}, {})
            )
        }
    }

    /**
     * The view is told first, then the tab is recorded through the curated-list share tracking
     * call.
     */
    open fun onTabClicked(collection: Collection, tab: String) {
        view.onTabSelected(collection, tab)
        googleAnalytics.trackCuratedListShare(collection.name, collection.tagCode, tab)
    }

    fun showCollections(collections: List<Collection>) {
        view.showCollections(collections)
        view.hideLoading()
    }

    /**
     * The prompt and its analytics event repeat on every call until markPermissionRequested sets
     * the flag.
     */
    open fun checkFirstLaunch() {
        if (!sharedPreferences.isUserHasAcknowledgedSaveAllPoisInALayerShowcase()) {
            googleAnalytics.trackFollowLayerHintShown()
            view.showPermissionPrompt()
        }
    }

    /**
     * Handles a list-view tap: it tracks the tap, then requests status for the layer URL built
     * with true, whereas onCollectionShown uses false for the map view.
     */
    open fun onCollectionPreview(collection: Collection) {
        googleAnalytics.trackListViewTap()
        repository?.let {
            disposables.add(it
                .fetchStatus(
                    SitecoreBeaconTracking.getLayerUrl(collection.tagCode, true)
                ).subscribe({}, {})
            )
        }
    }

    open fun onCollectionShown(collection: Collection) {
        googleAnalytics.trackMapViewTap()
        repository?.let {
            disposables.add(
                it.fetchStatus(
                    SitecoreBeaconTracking.getLayerUrl(collection.tagCode, false)
                ).subscribe({}, {})
            )
        }
    }

    /**
     * Two screen views are recorded: one keyed by the activity class name and the tag code, so tag
     * code abc gives "com.evritra.londonguide.feature.collection.CollectionActivity:abc", and one
     * generic "Layer" entry.
     */
    open fun onCollectionSelected(collection: Collection) {
        googleAnalytics.trackCuratedScreen(collection.name, collection.tagCode)

        database.recordScreenView("${CollectionActivity::class.java.canonicalName!!}:${collection.tagCode}")
        database.recordScreenView("Layer")
    }

    /**
     * Every method is empty, so any call made on this view has no effect.
     */
    override fun createDummyView(): CollectionView {
        return object : CollectionView {
            override fun showError(s: String) {}
            override fun hideLoading() {}
            override fun showLoading() {}
            override fun showRetry() {}
            override fun showPermissionPrompt() {}
            override fun onTabSelected(collection: Collection, tab: String) {}
            override fun showCollections(collections: List<Collection>) {}
        }
    }

    open fun onRetry() {
        view.showRetry()
    }

    open fun markPermissionRequested() {
        sharedPreferences.setUserHasAcknowledgedSaveAllPoisInALayerShowcase(true)
    }
}
