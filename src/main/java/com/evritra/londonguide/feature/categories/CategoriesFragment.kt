/*
 * Hosts the category grid as a navigation tab and turns a tapped category into a presenter call.
 * Injection through CategoriesModule supplies the adapter and the presenter. onViewCreated
 * installs a staggered grid, registers this fragment as the adapter's listener and scrolls back to
 * the saved position. onCategorySelected looks up the category's title in a parallel resource
 * array and hands it to the presenter, while the CategoriesView methods below open the category,
 * near-me or search screens. onDestroyView detaches the adapter and clears the presenter's view.
 */
package com.evritra.londonguide.feature.categories

import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindView

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseNavigationFragment
import com.evritra.londonguide.feature.category.CategoryActivity
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.evritra.londonguide.feature.nearme.NearMeActivity
import com.evritra.londonguide.feature.search.SearchActivity

import app.categories.CategoriesModule
import app.categories.CategoriesPresenter
import app.categories.CategoriesView
import app.di.AppComponent

import javax.inject.Inject

class CategoriesFragment : BaseNavigationFragment(), CategoriesView, CategoriesAdapter.OnCategorySelectedListener {

    /* ==========================================================================
    Bound properties
    ========================================================================== */

    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.categories_recyclerview) lateinit var categoriesRecyclerView: RecyclerView

    /* ==========================================================================
     Unbound properties (injected)
     ========================================================================== */

    @Inject lateinit var categoriesAdapter: CategoriesAdapter
    @Inject lateinit var categoriesPresenter: CategoriesPresenter

    /* ==========================================================================
    Unbound properties
    ========================================================================== */

    private var startingPosition = 0

    companion object {

        fun newInstance(): CategoriesFragment {
            return CategoriesFragment()
        }
    }

    /* ==========================================================================
    * Fragment Lifecycle
    * ========================================================================== */

    override fun getLayoutId() = R.layout.fragment_categories

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without saved state, startingPosition stays 0, so a fresh view still smooth-scrolls to
        // the top.
        if (savedInstanceState != null) {
            startingPosition = savedInstanceState.getInt("args_list_starting_position")
        }

        // The span count comes from a resource, so it can differ by configuration.
        // CategoriesAdapter relies on this manager type when it casts its item layout params.
        val layoutManager = StaggeredGridLayoutManager(resources.getInteger(R.integer.list_categories_span_count), StaggeredGridLayoutManager.VERTICAL)
        categoriesRecyclerView!!.setLayoutManager(layoutManager)

        // The adapter clears this listener again when it is detached in onDestroyView.
        categoriesAdapter!!.setListener(this)
        categoriesRecyclerView!!.setAdapter(categoriesAdapter)

        //restore the saved scroll position
        if (RecyclerView.NO_POSITION != startingPosition) {
            categoriesRecyclerView!!.smoothScrollToPosition(startingPosition)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager: RecyclerView.LayoutManager? = categoriesRecyclerView!!.getLayoutManager()
        // findFirstVisibleItemPositions returns one entry per span, and element 0 belongs to the
        // first span. That entry is RecyclerView.NO_POSITION when nothing is visible, and
        // onViewCreated skips scrolling for that value.
        if (layoutManager is StaggeredGridLayoutManager) {
            // The first value returned by findFirstVisibleItemPositions(null) is saved under the key
            // that onViewCreated reads back.
            outState.putInt("args_list_starting_position", layoutManager!!.findFirstVisibleItemPositions(null)!![0])
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter before the view is destroyed triggers
        // CategoriesAdapter.onDetachedFromRecyclerView, which drops the adapter's reference to
        // this fragment.
        categoriesRecyclerView!!.setAdapter(null)
        super.onDestroyView()
        categoriesPresenter!!.clearView()
    }

    override fun getNavigationItem(): Int {
        return R.menu.menu_categories
    }

    /**
     * Showing the tab records its screen view.
     */
    override fun onNavigationItemShown() {
        showLoading()
    }

    override fun onNavigationItemChanged(navigationItemId: Int) {
        when (navigationItemId) {
            // Selecting the search item calls the presenter's onRetry, and any other item id is
            // ignored.
            R.id.search -> categoriesPresenter!!.onRetry()
        }
    }

    override fun inject(appComponent: AppComponent) {
        // Fills the lateinit adapter and presenter, so it must run before onViewCreated touches
        // them.
        appComponent!!.categoriesComponent(CategoriesModule(this))!!.inject(this)
    }

    /* ==========================================================================
    * Presenter View Implementation
    * ========================================================================== */

    override fun showLoading() {
        categoriesPresenter!!.trackScreenView()
    }

    override fun hideLoading() {
    }

    override fun showEmptyState() {
        // The cast requires the hosting activity to be a NavigationActivity.
        SearchActivity.start(activity as NavigationActivity, null);
    }

    override fun showCategories(categoryParameterValue: String) {
        CategoryActivity.start(requireActivity(), categoryParameterValue, null);
    }

    override fun showNearMeCategories(categoryParameterValue: String) {
        NearMeActivity.launch(requireActivity(), null);
    }

    override fun onCategorySelected(categoryParameterValue: String) {
        val categoryParameterValues: Array<String> = resources.getStringArray(R.array.categories_parameter_values)

        //convert categories to a list once for all calculations
        val categoryParameterValuesList = listOf(*categoryParameterValues)

        //get pretty categories array
        val categoriesTitle: Array<String> = resources.getStringArray(R.array.categories_title)

        //first find the index of the base item so we can get the corresponding title and title type
        val index = categoryParameterValuesList.indexOf(categoryParameterValue!!)
        // Titles are looked up by index, so categories_title must line up with
        // categories_parameter_values. A value missing from the list gives index -1, and this
        // lookup then throws ArrayIndexOutOfBoundsException.
        val categoryName: String = categoriesTitle!![index]
        // The near-me value is always the first entry of the parameter array, whichever category
        // was tapped.
        val nearMeParameterValue: String = categoryParameterValuesList[0]

        categoriesPresenter!!.onCategoryClicked(categoryParameterValue, categoryName, nearMeParameterValue)
    }
}
