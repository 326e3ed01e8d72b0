/*
 * Display operations the saved screen's presenter calls on its view.
 */
package saved

interface SavedView {

    fun showError()

    fun showMessage()

    fun showContent()

    fun hideLoading()

    fun showLoading()

    fun clearList()

}
