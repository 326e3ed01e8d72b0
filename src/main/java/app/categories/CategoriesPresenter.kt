/*
 * Presenter for the categories screen that records screen views and turns user actions into calls
 * on its view. A screen view is recorded twice, by name in the local store and as an analytics
 * event. A retry only asks the view to show its empty state. A category click is routed to one of
 * two view methods. createDummyView supplies a view whose methods all do nothing.
 */
package app.categories

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.feature.categories.CategoriesFragment
import guide.storage.LocalDataStore
import javax.inject.Inject

open class CategoriesPresenter @Inject constructor(
    context: Context,
    private val analytics: AnalyticsTracker,
    private val database: LocalDataStore,
    categoriesView: CategoriesView
) : BasePresenter<CategoriesView>(context, categoriesView) {

    open fun trackScreenView() {
        database.recordScreenView(CategoriesFragment::class.java.canonicalName!!)
        analytics.trackCategoriesScreen()
    }

    open fun onRetry() {
        view.showEmptyState()
    }

    open fun onCategoryClicked(
            categoryParameterValue: String,
        categoryTitle: String,
        nearMeParameterValue: String
    ) {
        // Strings are compared by equality. If the clicked value equals nearMeParameterValue, the
        // click goes to showNearMeCategories; any other value goes to showCategories.
        when (categoryParameterValue) {
            nearMeParameterValue -> view.showNearMeCategories(categoryParameterValue)
            else -> view.showCategories(categoryParameterValue)
        }
    }

    override fun createDummyView(): CategoriesView {
        return EmptyCategoriesView()
    }

    class EmptyCategoriesView : CategoriesView {

        override fun showCategories(categoryParameterValue: String) {
        }

        override fun showNearMeCategories(categoryParameterValue: String) {
        }

        override fun showEmptyState() {
        }
    }
}
