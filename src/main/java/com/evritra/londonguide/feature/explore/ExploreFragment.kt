/*
 * Shows the explore tab: a grid of collections loaded by ExplorePresenter, with a progress bar
 * while loading and a Snackbar with a retry action on error. The fragment implements ExploreView
 * for presenter callbacks and CollectionsListener for card clicks. A click goes to the presenter,
 * which calls back openCollection to start CollectionActivity. The grid's first visible position
 * is saved with the instance state, restored into startingPosition before loading, and scrolled to
 * by showCollections after each data set. onDestroyView detaches the injected adapter and clears
 * the presenter's view, because the adapter field stays with the fragment after its view is gone.
 */
package com.evritra.londonguide.feature.explore

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseNavigationFragment
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.feature.collection.CollectionActivity
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.evritra.londonguide.feature.search.SearchActivity
import app.di.AppComponent
import explore.ExploreModule
import explore.ExplorePresenter
import explore.ExploreView
import app.helpers.UiHelper
import javax.inject.Inject
import app.navigation.OrientationOnboardingDialog

class ExploreFragment : BaseNavigationFragment(), ExploreView, ExploreCollectionsAdapter.CollectionsListener {

    @BindView(R.id.collections_recycler_view)
    lateinit var collectionsRecyclerView: RecyclerView

    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var exploreCollectionsAdapter: ExploreCollectionsAdapter

    @Inject
    lateinit var explorePresenter: ExplorePresenter

    @Inject
    lateinit var viewHelper: UiHelper

    /**
     * Defaults to 0, the top, when nothing was saved. It is reused on every showCollections call,
     * including reloads after an error.
     */
    private var startingPosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_explore
    }

    override fun inject(appComponent: AppComponent) {
        appComponent
            .exploreComponent(ExploreModule(this))
            .inject(this)
    }

    /**
     * Removing the adapter before super makes the RecyclerView call the adapter's
     * onDetachedFromRecyclerView, which drops the listener that points back at this fragment.
     */
    override fun onDestroyView() {
        collectionsRecyclerView.adapter = null
        super.onDestroyView()
        explorePresenter.clearView()
    }

    /**
     * Only a GridLayoutManager position is saved. If collections were never shown there is no
     * layout manager, nothing is written, and getInt later returns 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager: RecyclerView.LayoutManager? = collectionsRecyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            outState.putInt("args_list_starting_position", layoutManager.findFirstVisibleItemPosition())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Restoring list position here.
            startingPosition = savedInstanceState.getInt("args_list_starting_position")
        }
        loadCollections()
    }

    override fun getNavigationItem(): Int {
        return R.menu.menu_explore
    }

    /**
     * Only the search item reacts: it asks the presenter for the empty state, and this fragment's
     * showEmptyState opens SearchActivity.
     */
    override fun onNavigationItemChanged(itemId: Int) {
        if (itemId == R.id.search) {
            explorePresenter.showEmptyState()
        }
    }

    private fun loadCollections() {
        explorePresenter.loadCollections()
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    /**
     * The layout manager and the adapter are installed only when missing, with the span count
     * taken from resources; later calls only swap the data. The listener is set on every call
     * because detaching the adapter in onDestroyView cleared it.
     */
    override fun showCollections(collections: List<Collection>) {
        collectionsRecyclerView.visibility = View.VISIBLE
        val layoutManager: RecyclerView.LayoutManager? = collectionsRecyclerView.layoutManager
        if (layoutManager == null) {
            // Setting the layout manager here.
            collectionsRecyclerView.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.list_explore_span_count))
        }
        exploreCollectionsAdapter.setCollectionsListener(this)
        if (collectionsRecyclerView.adapter == null) {
            collectionsRecyclerView.adapter = exploreCollectionsAdapter
        }
        exploreCollectionsAdapter.setCollections(collections)
        collectionsRecyclerView.scrollToPosition(startingPosition)
    }

    override fun openCollection(collection: Collection) {
        CollectionActivity.start(requireActivity(), collection.tagCode, null)
    }

    override fun onCollectionClicked(collection: Collection) {
        explorePresenter.openCollection(collection)
    }

    /**
     * The Snackbar stays until its action is tapped, which dismisses it and loads the collections
     * again. The layoutParams cast assumes the Snackbar sits inside coordinatorLayout.
     */
    override fun showError(errorMessage: String) {
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, requireContext().applicationContext)
        snackbar.setAction(R.string.error_message_default_action) {
            snackbar.dismiss()
            loadCollections()
        }
        // Position the message on top of the bottom navigation bar.
        val params = (snackbar.view.layoutParams as CoordinatorLayout.LayoutParams)
        params.bottomMargin = params.bottomMargin + resources.getDimensionPixelOffset(R.dimen.bottom_navigation_height)
        snackbar.view.layoutParams = params
        snackbar.show()
    }

    /**
     * Runs each time the tab becomes visible, so tracking and the prompt check repeat on every
     * return to it.
     */
    override fun onNavigationItemShown() {
        explorePresenter.trackHome()
        explorePresenter.checkRatingPrompt()
    }

    override fun onNavigationItemHidden() {
        //no need to do anything here
    }

    /**
     * The cast requires the host activity to be a NavigationActivity; any other host throws
     * ClassCastException.
     */
    override fun showEmptyState() {
        SearchActivity.start(activity as NavigationActivity, null)
    }

    /**
     * Looks the dialog up by its tag first, so a dialog that is already added to
     * childFragmentManager is not added again.
     */
    override fun showRatingPrompt() {
        val tag = OrientationOnboardingDialog.TAG
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            val onboardingDialog = OrientationOnboardingDialog.newInstance()
            childFragmentManager.beginTransaction().add(onboardingDialog, tag).commit()
        }
    }

    companion object {
        fun newInstance(): ExploreFragment = ExploreFragment()

        private val className = ExploreFragment::class.java.canonicalName
    }
}
