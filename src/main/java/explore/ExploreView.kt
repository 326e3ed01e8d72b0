/*
 * Screen contract the explore presenter calls to show loading, content, errors, navigation and the
 * rating prompt.
 */
package explore

import com.evritra.londonguide.core.models.network.Collection

interface ExploreView {
    fun showLoading()
    fun hideLoading()
    fun showCollections(collections: List<Collection>)
    fun openCollection(collection: Collection)
    fun showError(message: String)
    fun showEmptyState()
    fun showRatingPrompt()
}
