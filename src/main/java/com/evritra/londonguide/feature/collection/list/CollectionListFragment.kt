/*
 * Shows one collection's POIs and nested collections in a grid and sends every user action to an
 * injected presenter, which answers through the CollectionListView methods such as
 * showCollections, showPoi or showError. The collection arrives as a parcelable argument set by
 * newInstance and read in onCreate, so it must be present before onViewCreated, which dereferences
 * it with !!. The adapter forwards taps through CollectionListListener, and most of these go
 * straight to the presenter. The first visible position is saved on rotation and scrolled back to
 * once items arrive, and a hosting CollectionActivity is told when POIs have loaded.
 */
package com.evritra.londonguide.feature.collection.list

import android.content.Context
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
import app.collection.CollectionListModule
import app.collection.CollectionListPresenter
import app.collection.CollectionListView
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.UiHelper
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.Theme
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.feature.collection.CollectionActivity
import com.evritra.londonguide.feature.imageviewer.ImageViewerActivity
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import org.joda.time.DateTime
import java.util.ArrayList
import javax.inject.Inject

class CollectionListFragment : BaseFragment(), CollectionListView, CollectionListAdapter.CollectionListListener {

    @BindView(R.id.rvCollectionItems)
    lateinit var poisRecyclerView: RecyclerView
    @BindView(R.id.clCoordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.ivCollectionBackground)
    lateinit var backgroundImage: GifImageView

    @Inject
    lateinit var collectionListPresenter: CollectionListPresenter
    @Inject
    lateinit var viewHelper: UiHelper
    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    /**
     * Read once in onCreate and dereferenced with !! everywhere after, so the fragment must be
     * created through newInstance.
     */
    private var collection: Collection? = null

    private lateinit var collectionListAdapter: CollectionListAdapter

    /**
     * Set only when the host is a CollectionActivity and cleared in onDetach, so no detached
     * activity is kept.
     */
    private var itemsLoadedListener: ItemsLoadedListener? = null
    /**
     * Adapter position to scroll to after items are set; it stays 0 on a first start and comes
     * from saved state after recreation.
     */
    private var startingPosition: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_collection_list

    override fun inject(appComponent: AppComponent) {
        appComponent.collectionListComponent(CollectionListModule(this))
            .injectFragment(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CollectionActivity) itemsLoadedListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collection = arguments?.getParcelable(COLLECTION_ARGUMENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before any items are shown, so showCollections can scroll back to where the
        // user was.
        savedInstanceState?.let { bundle -> startingPosition = bundle.getInt(LIST_STARTING_POSITION) }
        collectionListAdapter = CollectionListAdapter(requireContext(), collection!!)
            .apply { setListener(this@CollectionListFragment) }

        // The span count comes from an integer resource, so it can differ by configuration.
        val gridLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.list_collection_span_count))

        // In landscape the first item spans two columns
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With a span count of 2 in landscape, position 0 fills a whole row and positions 1
            // and 2 share the next row; in portrait every item takes one span.
            override fun getSpanSize(position: Int): Int {
                if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
                    return if (position == 0) 2 else 1
                }
                return 1
            }
        }

        poisRecyclerView.layoutManager = gridLayoutManager
        // Turning off change animations makes updated rows rebind without a cross-fade; the cast
        // assumes the animator is a SimpleItemAnimator.
        if (poisRecyclerView.itemAnimator != null) (poisRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        poisRecyclerView.adapter = collectionListAdapter

        // A collection without POIs never calls the presenter and gets an empty pair instead, so
        // the adapter is still fed.
        when {
            collection!!.hasPois() -> {
                loadCollectionPois()
            }
            else -> {
                showCollections(Pair(ArrayList(), ArrayList()))
            }
        }

        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            // The animated background image is loaded only in landscape.
            backgroundImage.loadGifWithOptions(collection!!.imageUrl, null, true, false)
        }
    }

    private fun applyBackgroundTheme(theme: Theme?) {
        // A null theme or an empty colour leaves the current background unchanged;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (theme != null && !TextUtils.isEmpty(theme.layerScreenBackgroundColour)) {
            coordinatorLayout.setBackgroundColor(Color.parseColor(theme.layerScreenBackgroundColour))
        }
    }

    override fun showCollections(collectionItems: Pair<List<Poi>, List<Collection>>) {
        collectionListAdapter.setCollectionItems(collectionItems)
        // Runs after the adapter has data, so the saved position exists in the list.
        poisRecyclerView.scrollToPosition(startingPosition)
        applyBackgroundTheme(collection!!.themeValue)

        // Only a non-empty POI list notifies the host; nested collections alone, or the empty
        // pair, do not.
        if (collectionItems.first.isNotEmpty()) itemsLoadedListener?.onItemsLoaded()
    }

    override fun onFollowToggled(collection: Collection, collectionPois: List<Poi>, saved: Boolean) {
        // The current time in milliseconds goes to the presenter with the new saved state.
        collectionListPresenter.setCollectionSaved(collection, collectionPois, saved, DateTime().millis)

        val snackBarMessage = if (saved) R.string.collections_added_to_your_followed_lists else R.string.collections_removed_to_your_followed_lists
        viewHelper.makeStyledSnackbar(coordinatorLayout,
            getString(snackBarMessage),
            Snackbar.LENGTH_LONG,
            requireContext().applicationContext).show()
    }

    override fun showError(errorMessage: String) {
        // The snackbar stays until the user acts, and its action dismisses it and asks the
        // presenter to load the POIs again.
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, requireContext().applicationContext)
        snackbar.setAction(R.string.error_message_default_action) { snackbar.dismiss(); loadCollectionPois() }
        snackbar.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager = poisRecyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Saved under the key that onViewCreated reads back into startingPosition.
            outState.putInt(LIST_STARTING_POSITION, layoutManager.findFirstVisibleItemPosition())
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is torn down lets the RecyclerView release it, and
        // the presenter drops its view reference last.
        poisRecyclerView.adapter = null
        super.onDestroyView()
        collectionListPresenter.clearView()
    }

    override fun onDetach() {
        super.onDetach()
        itemsLoadedListener = null
    }

    override fun onPoiClicked(poi: Poi) {
        collectionListPresenter.onPoiClicked(collection!!, poi)
    }

    private fun loadCollectionPois() {
        collectionListPresenter.loadCollectionItems(collection!!)
    }

    override fun showPoi(poi: Poi) {
        // Requires a non-null poiId, otherwise !! throws.
        PoiActivity.start(requireActivity(), poi.poiId!!, null)
    }

    override fun showSavedPoi(poi: Poi) {
        val title = collection!!.name
        val gaPref = collection!!.tagCode
        // For a collection named "Parks" with tag code "P1", the category is "Layer: Parks: P1".
        val gaCategory = "Layer: $title: $gaPref"
        SaveToActivity.start(requireActivity(), poi, gaCategory)
    }

    override fun onImageClicked(image: Image) {
        // Assumes the host activity is a BaseActivity, otherwise the cast throws.
        ImageViewerActivity.startSingle((activity as BaseActivity), image)
    }

    override fun onSaveToggled(poi: Poi) {
        collectionListPresenter.onPoiDetailRequested(poi)
    }

    override fun showEmptyState(ctaUrl: String) {
        // Passes the link with a fallback message that includes the URL, for the helper to use if
        // the link cannot be opened.
        androidFrameworkHelper.openLink(activity, ctaUrl, getString(R.string.poi_could_not_open_website, ctaUrl))
    }

    override fun onButtonClicked(collection: Collection, button: Button, index: Int) {
        collectionListPresenter.onBookingButtonClicked(collection, button, index)
    }

    override fun onPlayClicked(collection: Collection) {
        collectionListPresenter.onVideoClicked(collection)
    }

    override fun onImagesSelected(imageIndex: Int, images: List<Image>) {
        ImageViewerActivity.start((activity as BaseActivity), imageIndex, images)
    }

    override fun onCollectionClicked(collection: Collection) {
        collectionListPresenter.onCollectionClicked(collection)
    }

    override fun showTagMessage(collectionTagCode: String) {
        // Opens a new CollectionActivity for the given tag code.
        CollectionActivity.start(requireActivity(), collectionTagCode, null)
    }

    companion object {
        private const val COLLECTION_ARGUMENT = "args_collection"
        private const val LIST_STARTING_POSITION = "args_list_starting_position"

        /**
         * Stores the collection under COLLECTION_ARGUMENT, the key onCreate reads it back from.
         */
        fun newInstance(collection: Collection): CollectionListFragment {
            return CollectionListFragment().apply {
                arguments = Bundle().apply { putParcelable(COLLECTION_ARGUMENT, collection) }
            }
        }
    }

    /**
     * Implemented by the host to learn that at least one POI has been shown.
     */
    interface ItemsLoadedListener {
        fun onItemsLoaded()
    }
}
