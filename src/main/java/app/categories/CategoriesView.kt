/*
 * Callbacks the categories presenter drives: two category listings and an empty state.
 */
package app.categories

interface CategoriesView {

    fun showCategories(categoryParameterValue: String)

    fun showNearMeCategories(categoryParameterValue: String)

    fun showEmptyState()
}
