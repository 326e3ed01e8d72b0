/*
 * Callbacks the collection list screen receives: loaded POIs and collections as one pair, a saved
 * or chosen POI, and error, tag and empty-state messages.
 */
package app.collection

import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi

interface CollectionListView {

    fun showCollections(response: Pair<List<Poi>, List<Collection>>)
    fun showTagMessage(tagMessage: String)
    fun showError(errorMessage: String)
    fun showSavedPoi(savedPoi: Poi)
    fun showPoi(item: Poi)
    fun showEmptyState(emptyMessage: String)
}
