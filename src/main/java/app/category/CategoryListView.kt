/*
 * Lists the display operations a category list screen must offer: collections, category pois
 * paired with collections, single or paired pois, plain poi lists, errors, a loading state and
 * clearing.
 */
package app.category

import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.category.list.CategoryListFragment


interface CategoryListView {

    fun showCollection(collection: Collection)

    fun showCategoryPois(pair: Pair<List<Poi>,
            List<Collection>>)

    fun showPoiInCategory(poi: Poi, categoryType: CategoryListFragment.CategoryType, name: String?)

    fun showPois(items: List<Poi>)

    fun showPoiPair(first: Poi, second: Poi?)

    fun showError(errorMessage: String)

    fun showLoading()

    fun clearView()
}
