/*
 * Callbacks SearchPresenter uses to drive the screen: loading, errors, results, empty state,
 * selection and saved-term notices.
 */
package app.search

import com.evritra.londonguide.core.models.network.Poi

interface SearchView {
    fun clearResults()
    fun updateResultsCount()
    fun showResults(pois: List<Poi>)
    fun showLoading()
    fun hideLoading()
    fun showError(errorMessage: String)
    fun hideError()
    fun showEmptyState()
    fun showPoiSelected(poi: Poi)
    fun onSearchTermSaved()
}
