/*
 * Screen callbacks the presenter drives: loading state, errors, retry, permission prompt, tab
 * selection and showing collections.
 */
package collection

import com.evritra.londonguide.core.models.network.Collection

interface CollectionView {

    fun showError(s: String)

    fun hideLoading()

    fun showLoading()

    fun showRetry()

    fun showPermissionPrompt()

    fun onTabSelected(collection: Collection, tab: String)

    fun showCollections(collections: List<Collection>)

}
