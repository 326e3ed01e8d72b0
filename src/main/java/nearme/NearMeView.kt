/*
 * Lists the display callbacks NearMePresenter invokes for loading, tabs and location outcomes.
 */
package nearme

interface NearMeView {

    fun showTab(tab: String)
    fun showNotFound()
    fun showOutsideLondon()
    fun showLocationFound()
    fun showPermissionDenied()
    fun showLoading()
    fun hideLoading()
}
