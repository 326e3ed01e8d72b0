/*
 * Drives the search screen. search checks a query, records it, strips it to letters, digits and
 * spaces, and asks the repository for POIs. The Single's outcome goes to handleResults or
 * handleError, which update the view. Pending requests share one CompositeDisposable, and
 * clearView disposes it and drops the repository, so later searches and status calls make no
 * request. The other callbacks mostly forward events to analytics and the view.
 */
package app.search

import analytics.AnalyticsTracker
import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import guide.storage.LocalDataStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class SearchPresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        private val database: LocalDataStore,
        view: SearchView,
        private var repository: SearchRepository?
) : BasePresenter<SearchView>(context, view) {

    /**
     * clear() in search cancels every pending request, including the status call. dispose() in
     * clearView also cancels anything added later.
     */
    private val disposables = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // With the repository null, the repository?.let blocks in search and onSearchScreenOpened
        // are skipped from now on.
        repository = null
    }

    /**
     * The view ends with the error text shown and loading hidden.
     */
    open fun handleError(error: Throwable): Unit {
        view.apply {
            showLoading()
            hideError()
            showError(getErrorMessage(error))
            hideLoading()
        }
    }

    /**
     * Supplies an EmptyView, on which every call does nothing.
     */
    override fun createDummyView(): SearchView {
        return EmptyView()
    }

    open fun onSearchSubmitted(query: String) {
        analytics.trackSearchNoResults(query)
        view.onSearchTermSaved()
    }

    open fun onSearchPageChanged(query: String, page: Int) {
        analytics.trackSearch(query)
    }

    open fun onSearchTextChanged(query: String) {
        analytics.trackSearchOnWebsite(query)
        view.onSearchTermSaved()
    }

    open fun onPoiSelected(poi: Poi) {
        view.showPoiSelected(poi)
        database.recordSearchTerm(poi.name)
        // poiId must be non-null, or !! throws after the view has been updated and the term
        // recorded.
        analytics.trackPoiSearchResultTap(poi.name, poi.poiId!!)
    }

    /**
     * An empty list shows the empty state and still passes the empty list to showResults. A
     * non-empty list hides any error instead.
     */
    open fun handleResults(pois: List<Poi>): Unit {
        view.apply {
            if (pois.isEmpty()) {
                showEmptyState()
            } else {
                hideError()
            }
            updateResultsCount()
            showResults(pois)
            hideLoading()
        }
    }

    /**
     * With resetHistory true, "ab" starts no search and only the optional term save runs. With
     * resetHistory false, "ab" searches.
     */
    open fun search(query: String, latitude : Double, longitude: Double, resetHistory: Boolean, saveSearchTerm: Boolean)  {

        // Any non-empty query searches normally; with resetHistory at least three characters are needed
        if ((!resetHistory && query.isNotEmpty()) || (resetHistory && query.length >= 3)) {

            // Cancels any in-flight request so an older response cannot overwrite the new results.
            disposables.clear()
            view.apply {
                showLoading()
                hideError()
                clearResults()
            }

            database.recordSearchQuery(query)
            // For example, "St. Paul's!" becomes "St Pauls". recordSearchQuery above stores the
            // unstripped text.
            val sanitizedQuery = query.replace("[^A-Za-z0-9 ]".toRegex(), "")

            repository?.let {
                disposables.add( it.searchPois(sanitizedQuery, latitude, longitude)
                        .subscribeWith(object: DisposableSingleObserver<List<Poi>>() {
                            override fun onError(error: Throwable) = handleError(error)
                            override fun onSuccess(pois: List<Poi>) = handleResults(pois)
                        }))
            }
        }

        // This runs whether or not the query passed the check, so an empty query can still be
        // recorded.
        if (saveSearchTerm) {
            database.recordSearchTerm(query)
        }
    }

    open fun onSearchScreenOpened() {
        analytics.trackSearchScreen()
        repository?.let {
            // Both completion and errors are ignored. The subscription sits in disposables so that
            // clearView or the next search can cancel it.
            disposables.add(it.fetchStatus(SitecoreBeaconTracking.getSearchUrl())
                    .subscribe({}, {}))
        }
    }

    /**
     * A no-op SearchView returned by createDummyView.
     */
    class EmptyView : SearchView {
        override fun showResults(pois: List<Poi>) {}
        override fun showLoading() {}
        override fun showError(errorMessage: String) {}
        override fun showPoiSelected(poi: Poi) {}
        override fun updateResultsCount() {}
        override fun hideLoading() {}
        override fun hideError() {}
        override fun onSearchTermSaved() {}
        override fun clearResults() {
        }

        override fun showEmptyState() {
        }

    }

}
