/*
 * Receives refresh requests and tab selections from CategoryPresenter.
 */
package category

interface CategoryView {
    fun refresh()
    fun onTabSelected(
        categoryName: String,
        categoryParameterValue: String,
        tab: String
    )
}
