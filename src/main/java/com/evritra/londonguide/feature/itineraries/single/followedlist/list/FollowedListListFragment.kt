/*
 * Shows the points of interest of one followed collection in a grid and passes user taps to an
 * injected presenter, which answers through the view methods. createFragment stores the collection
 * as a Parcelable argument, and onCreate reads it back. onViewCreated builds the grid and then
 * calls loadPois, which sends the collection's tag code to the presenter. When the presenter calls
 * showFollowedList, the adapter receives the data, the grid scrolls to the restored position and
 * the theme colour is applied. onSaveInstanceState saves the first visible position, and
 * onViewCreated restores it before loading.
 */
package com.evritra.londonguide.feature.itineraries.single.followedlist.list

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Theme
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.feature.imageviewer.ImageViewerActivity
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import app.di.AppComponent
import followedlist2.FollowedListListModule
import followedlist2.FollowedListListPresenter
import followedlist2.FollowedListListView
import app.helpers.AndroidFrameworkHelper
import app.helpers.UiHelper
import javax.inject.Inject
import org.joda.time.DateTime

class FollowedListListFragment : BaseFragment(), FollowedListListView, FollowedListListAdapter.Listener {

    companion object {
        private const val ARGS_LIST_STARTING_POSITION = "args_list_starting_position"
        private const val ARGS_LIST_LIST = "args_collection"
        /**
         * The only way shown to pass the collection in: without it, every collection!! use later
         * in the lifecycle throws.
         */
        fun createFragment(collection: Collection): FollowedListListFragment {
            val fragment = FollowedListListFragment()
            val args = Bundle()
            args.putParcelable(ARGS_LIST_LIST, collection)
            fragment.arguments = args
            return fragment
        }
    }

    @BindView(R.id.contentView)
    lateinit var poisRecyclerView: RecyclerView

    @BindView(R.id.background_image)
    lateinit var backgroundImage: GifImageView

    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @Inject
    lateinit var viewHelper: UiHelper

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    @Inject
    lateinit var presenter: FollowedListListPresenter

    private lateinit var adapter: FollowedListListAdapter

    /**
     * Stays 0 on a first launch, and is used only once showFollowedList has data to scroll to.
     */
    private var startingPosition = 0

    private var collection: Collection? = null

    /**
     * A null theme or an empty colour string leaves the background unchanged. Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse.
     */
    private fun applyThemeBackground(layerTheme: Theme?) {
        layerTheme?.let {
            if (!TextUtils.isEmpty(it.layerScreenBackgroundColour)) {
                coordinatorLayout.setBackgroundColor(Color.parseColor(it.layerScreenBackgroundColour))
            }
        }
    }

    override fun inject(component: AppComponent) {
        component.followedListListComponent(FollowedListListModule(this)).inject(this)
    }

    override fun showError(errorMessage: String) {
        // The snackbar is indefinite, so it stays until the retry action dismisses it and calls
        // loadPois again with the same tag code.
        val errorSnackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, requireContext().applicationContext)
        errorSnackbar.setAction(R.string.error_message_default_action) { view: View? ->
            errorSnackbar.dismiss()
            loadPois()
        }
        errorSnackbar.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collection = arguments?.getParcelable(ARGS_LIST_LIST)
    }

    /**
     * The adapter is detached before super so the RecyclerView lets go of it and its holders. The
     * presenter's view is cleared last so it is told the views are gone.
     */
    override fun onDestroyView() {
        poisRecyclerView.adapter = null
        super.onDestroyView()
        presenter.clearView()
    }

    /**
     * Only a GridLayoutManager position is saved. Any other manager leaves the key absent, so
     * getInt later returns 0 and the list restarts at the top.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager = poisRecyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            outState.putInt(ARGS_LIST_STARTING_POSITION, layoutManager.findFirstVisibleItemPosition())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            startingPosition = it.getInt(ARGS_LIST_STARTING_POSITION)
        }
        // A fresh adapter is made on each view creation, and its data arrives later through
        // showFollowedList.
        adapter = FollowedListListAdapter(requireContext(), null)
        adapter.setListener(this)
        val mGridLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.list_collection_span_count))
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // In landscape, position 0 takes 2 columns and every later position takes 1. In
            // portrait, every item takes 1.
            override fun getSpanSize(position: Int): Int {
                // In landscape the first item spans two columns
                return if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation && position == 0) 2 else 1
            }
        }
        poisRecyclerView.layoutManager = mGridLayoutManager
        // Turning off change animations makes item updates redraw in place instead of
        // cross-fading. The cast assumes the animator is a SimpleItemAnimator.
        if (poisRecyclerView.itemAnimator != null) {
            (poisRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        poisRecyclerView.adapter = adapter
        // The header image is loaded only in landscape. In portrait the background image view is
        // left untouched.
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            backgroundImage.loadGifWithOptions(collection!!.imageUrl, null, true, false)
        }
        loadPois()
    }

    override fun showFollowedList(followedList: FollowedList) {
        adapter.setFollowedList(followedList)
        // Scrolling happens here, after the adapter has items, because scrolling an empty list
        // would have no effect.
        poisRecyclerView.scrollToPosition(startingPosition)
        applyThemeBackground(followedList.collection.themeValue)
    }

    private fun loadPois() {
        presenter.openFollowedList(collection!!.tagCode)
    }

    override fun onPlayClicked(followedList: FollowedList) {
        presenter.onVideoClicked(followedList)
    }

    /**
     * The tapped position is not passed on. Only the list and the button reach the presenter.
     */
    override fun onButtonClicked(followedList: FollowedList, button: Button, position: Int) {
        presenter.onBookingClicked(followedList, button)
    }

    override fun onPoiClicked(followedList: FollowedList, poi: Poi) {
        presenter.onPoiSaved(followedList, poi)
    }

    override fun showPoi(poi: Poi) {
        // The label passed on combines the collection's name and tag code.
        SaveToActivity.start(requireActivity(), poi, "Followed List: ${collection!!.name}: ${collection!!.tagCode}")
    }

    override fun showPoiSaved(poi: Poi) {
        // poiId must be non-null here, or the !! throws.
        PoiActivity.start(requireActivity(), poi.poiId!!, null)
    }

    override fun onImageClicked(image: Image) {
        ImageViewerActivity.startSingle(activity as BaseActivity, image)
    }

    override fun onSaveClicked(poi: Poi) {
        presenter.onPoiClicked(poi)
    }

    override fun openUrl(ctaUrl: String) {
        androidFrameworkHelper.openInWebView(activity, ctaUrl, getString(R.string.poi_could_not_open_website, ctaUrl))
    }

    override fun onFollowClicked(followedList: FollowedList, isChecked: Boolean) {
        // The current time in milliseconds goes with the toggle so the presenter can stamp the
        // change.
        presenter.onFollowToggled(followedList, isChecked, DateTime().millis)
    }

    override fun onImagesSelected(startingIndex: Int, images: List<Image>) {
        ImageViewerActivity.start(activity as BaseActivity, startingIndex, images)
    }
}
