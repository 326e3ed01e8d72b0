/*
 * Shows one itinerary's points of interest in a grid and passes list events to an injected
 * presenter and to the hosting activity. The itinerary id arrives in the arguments bundle built by
 * newInstance and is read in onCreate. It then drives presenter.loadItinerary from onViewCreated
 * and from the error snackbar's retry action. The presenter answers through showItinerary,
 * showError and showPoi, and its view is cleared in onDestroyView. A local broadcast receiver,
 * registered from attach to detach, redraws the list when this itinerary is among the updated
 * ones. The first visible grid position is saved across recreation and restored by scrolling once
 * data arrives.
 */
package com.evritra.londonguide.feature.itineraries.single.view.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.UiHelper
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.feature.imageviewer.ImageViewerActivity
import com.evritra.londonguide.feature.itineraries.single.view.ViewItineraryActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import itinerary.ItineraryListModule
import itinerary.ItineraryListPresenter
import itinerary.ItineraryListView
import javax.inject.Inject

class ViewItineraryListFragment : BaseFragment(), ItineraryListView, ViewItineraryListAdapter.Listener {

    companion object {
        /**
         * The id is stored under the key onCreate reads back, so fragments must be created here;
         * otherwise itineraryId stays null and loadItinerary's non-null assertion throws.
         */
        fun newInstance(itineraryId: Long): ViewItineraryListFragment {
            val fragment = ViewItineraryListFragment()

            val arguments = Bundle()
            arguments.putLong("args_itinerary_id", itineraryId)
            fragment.arguments = arguments

            return fragment
        }
    }

    @JvmField
    @BindView(R.id.background_image)
    var backgroundImage: GifImageView? = null
    @JvmField
    @Inject
    var presenter: ItineraryListPresenter? = null
    @JvmField
    @BindView(R.id.coordinator_layout)
    var coordinatorLayout: CoordinatorLayout? = null
    @JvmField
    @Inject
    var viewHelper: UiHelper? = null
    @JvmField
    @Inject
    var analytics: AndroidFrameworkHelper? = null

    private var itineraryId: Long? = null
    private var adapter: ViewItineraryListAdapter? = null
    /**
     * This is the adapter position to scroll to after the itinerary is shown. It is zero on a
     * fresh start and restored from saved state in onViewCreated.
     */
    private var startingPosition = 0
    @JvmField
    @BindView(R.id.pois)
    var poisRecyclerView: RecyclerView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The receiver is registered on the application context for the whole attach-to-detach
        // span, so broadcasts can arrive while no view exists.
        LocalBroadcastManager.getInstance(context.applicationContext).registerReceiver(itineraryUpdateReceiver, IntentFilter("single_itineraries_updated_event"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itineraryId = arguments?.getLong("args_itinerary_id")
    }

    override fun onDestroyView() {
        // Removing the adapter while the RecyclerView still exists lets the adapter's detach
        // callbacks run before the view hierarchy goes away.
        poisRecyclerView!!.adapter = null

        super.onDestroyView()

        presenter!!.clearView()
    }

    override fun onDetach() {
        super.onDetach()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(itineraryUpdateReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a grid layout manager is asked for its first visible position. For example, if item
        // 7 is topmost, 7 is saved, and after recreation scrollToPosition(7) runs once data is
        // shown.
        val layoutManager = poisRecyclerView!!.layoutManager
        if (layoutManager is GridLayoutManager) {
            outState.putInt("args_list_starting_position", layoutManager.findFirstVisibleItemPosition())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            // Without saved state, the value stays at its default of zero.
            startingPosition = savedInstanceState.getInt("args_list_starting_position")
        }

        val context = requireContext()

        // The adapter starts without data and is filled only through setItinerary in
        // showItinerary.
        adapter = ViewItineraryListAdapter(context, null)
        adapter!!.setListener(this)

        // The column count comes from resources, so it can differ by screen size or orientation.
        val columns = resources.getInteger(R.integer.list_collection_span_count)

        val layoutManager = GridLayoutManager(this.context, columns)
        // in landscape the first item spans two columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // In landscape, item 0 takes two spans and every other item takes one. With three
            // columns, for example, the first row holds item 0 and item 1.
            override fun getSpanSize(position: Int): Int {
                return if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation && position == 0) {
                    2
                } else {
                    1
                }
            }
        }
        poisRecyclerView!!.layoutManager = layoutManager

        // Change animations are turned off so a rebound item swaps its content without a
        // crossfade.
        if (poisRecyclerView!!.itemAnimator != null) {
            val itemAnimator = poisRecyclerView!!.itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
        }

        poisRecyclerView!!.adapter = adapter

        // The itinerary loads again each time the view is created, because the presenter's view
        // was cleared on teardown.
        loadItinerary()
    }

    private fun loadItinerary() {
        presenter!!.loadItinerary(itineraryId!!)
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.viewItineraryListComponent(ItineraryListModule(this)).inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_view_itinerary_list
    }

    /**
     * An indefinite snackbar stays until its action is tapped. The action dismisses it and repeats
     * the same load, so another failure shows a fresh snackbar.
     */
    override fun showError(errorMessage: String) {
        val snackbar = viewHelper!!.makeStyledSnackbar(
                coordinatorLayout!!,
                errorMessage,
                Snackbar.LENGTH_INDEFINITE,
                requireContext().applicationContext)

        snackbar.setAction(R.string.error_message_default_action) {
            snackbar.dismiss()
            loadItinerary()
        }

        snackbar.show()
    }

    /**
     * The toggle is forwarded only when the host is ViewItineraryActivity; under any other host it
     * does nothing.
     */
    override fun onSaveToggled(poi: Poi) {
        val activity = requireActivity()

        if (activity is ViewItineraryActivity) {
            activity.onPoiSelected(poi)
        }
    }

    override fun showItinerary(itinerary: Itinerary) {
        val pois = itinerary.pois

        // The background is loaded only in landscape and only when there is at least one poi,
        // using the first poi's image and gif.
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            if (pois != null && !pois.isEmpty()) {
                backgroundImage!!.loadGifWithOptions(pois[0].imageUrl, pois[0].gifUrl, true, false)
            }
        }

        //load items into list adapter
        adapter!!.setItinerary(itinerary)
        // The scroll runs after the data is set, so the restored position exists in the list.
        poisRecyclerView!!.scrollToPosition(startingPosition)
    }

    override fun showPoi(poi: Poi) {
        // The poi must carry an id; a null poiId throws here.
        PoiActivity.start(requireActivity(), poi.poiId!!, null)
    }

    override fun onHeroImageClicked(image: Image) {
        ImageViewerActivity.startSingle((activity as BaseActivity?)!!, image)
    }

    override fun onPoiClicked(poi: Poi) {
        presenter!!.onPoiClicked(poi)
    }

    private val itineraryUpdateReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The extra is expected to be a serializable list of Long itinerary ids. The whole
            // list is redrawn only when this fragment's id is among them.
            val itinerariesUpdated = intent.getSerializableExtra("itinerary_ids") as ArrayList<Long>

            //refresh the list if the itinerary shown here is among the updated ones
            if (itinerariesUpdated.contains(itineraryId!!)) {
                adapter!!.notifyDataSetChanged()
            }
        }
    }
}
