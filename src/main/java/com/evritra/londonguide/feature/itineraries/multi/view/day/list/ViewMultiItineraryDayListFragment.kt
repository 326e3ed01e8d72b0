/*
 * Hosts one day of a multi-day itinerary. It reads the itinerary id and day index from its
 * arguments, asks the injected presenter for that day's POIs, and passes them to
 * ViewMultiItineraryDayListAdapter. The adapter's clicks and travel time requests come back
 * through this fragment to the presenter, whose results are fed back into the adapter by call key.
 * Travel times and the first visible row are saved in the instance state and restored in
 * onViewCreated, so a recreated list does not request known journeys again. A local broadcast
 * naming this itinerary triggers a reload.
 */
package com.evritra.londonguide.feature.itineraries.multi.view.day.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di.AppComponent
import app.helpers.UiHelper
import app.itinerary.MultiItineraryDayListPresenter
import app.itinerary.MultiItineraryDayListPresenterFactory
import app.itinerary.MultiItineraryDayListView
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.multi.view.day.ViewMultiItineraryDayActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import javax.inject.Inject

class ViewMultiItineraryDayListFragment : BaseFragment(), MultiItineraryDayListView, ViewMultiItineraryDayListAdapter.OnItemActionListener {
    @BindView(R.id.empty) lateinit var empty: View

    @BindView(R.id.coordinatorLayout) lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.poisRecyclerView) lateinit var poisRecyclerView: RecyclerView
    @Inject lateinit var presenter: MultiItineraryDayListPresenter
    @Inject internal lateinit var viewHelper: UiHelper
    private lateinit var adapter: ViewMultiItineraryDayListAdapter
    /**
     * Set from the arguments in onCreate; loadDay and the broadcast receiver unwrap these with !!,
     * expecting them to be set as newInstance does.
     */
    private var itineraryId: Long? = null
    private var dayIndex: Int? = null
    /**
     * Row to scroll to on the first showPois; it is 0 unless restored from saved state, and
     * NO_POSITION once used.
     */
    private var startingPosition : Int = 0
    /**
     * Travel results restored from saved state and handed to the adapter, which copies them, on
     * each showPois.
     */
    private val poiTimes: HashMap<Long, PoiTravel?> = HashMap()

    override fun inject(appComponent: AppComponent) {
        appComponent.viewMultiItineraryDayListComponent(MultiItineraryDayListPresenterFactory(this)).inject(this)
    }

    override fun showError(errorMessage: String) {
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, requireContext().applicationContext)
        snackbar.setAction(R.string.error_message_default_action) {
            // Retry dismisses the indefinite snackbar and asks the presenter for the day again.
            dismissSnackbarAndRetry(snackbar, this, it)
        }
        snackbar.show()
    }

    override fun onSaveToggled(poi: Poi) {
        // Saving goes to the hosting activity, not the presenter; under any other host the toggle
        // does nothing.
        if (requireActivity() is ViewMultiItineraryDayActivity) {
            (requireActivity() as ViewMultiItineraryDayActivity).onPoiSelected(poi)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LocalBroadcastManager.getInstance(context.applicationContext)
                .registerReceiver(itineraryUpdateReceiver, IntentFilter("multi_itineraries_updated_event"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        itineraryId = arguments?.getLong("args_itinerary_id")
        dayIndex = arguments?.getInt("args_day_index")
    }

    override fun onDestroyView() {
        // Clearing the adapter makes RecyclerView call its onDetachedFromRecyclerView, which drops
        // this fragment as listener before the presenter's view is cleared.
        poisRecyclerView.adapter = null
        super.onDestroyView()
        presenter.clearView()
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(itineraryUpdateReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (poisRecyclerView.layoutManager as? LinearLayoutManager)?.run {
            outState.putInt("args_list_starting_position", findFirstVisibleItemPosition())
        }
        // The adapter's own map is saved, so travel times loaded since the last showPois are kept.
        outState.putSerializable("args_saved_state_poi_times", adapter.poiTimes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // startingPosition and poiTimes are restored before the adapter is built, so the first
        // showPois already has them.
        savedInstanceState?.run {
            startingPosition = getInt("args_list_starting_position")
            if (containsKey("args_saved_state_poi_times")) {
                poiTimes.clear()
                poiTimes.putAll(getSerializable("args_saved_state_poi_times") as HashMap<Long, PoiTravel>)
            }
        }

        adapter = ViewMultiItineraryDayListAdapter(requireContext())
        adapter.setListener(this)

        poisRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With change animations off, notifyItemChanged from a travel result redraws the row in
        // place without a cross-fade.
        if (poisRecyclerView.itemAnimator != null) {
            (poisRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        poisRecyclerView.adapter = adapter

        loadDay()
    }

    override fun showPois(pois: List<Poi>) {
        adapter.updatePois(pois, poiTimes)
        // startingPosition is applied once, on the first load after the view is created, so later
        // reloads keep the current scroll position.
        if (startingPosition != RecyclerView.NO_POSITION) {
            poisRecyclerView.scrollToPosition(startingPosition)
            startingPosition = RecyclerView.NO_POSITION
        }
        if (pois.isEmpty()) {
            empty.visibility = View.VISIBLE
            poisRecyclerView.visibility = View.GONE
        } else {
            poisRecyclerView.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    private fun dismissSnackbarAndRetry(snackbar: Snackbar, viewMultiItineraryDayListFragment: ViewMultiItineraryDayListFragment, view: View) {
        snackbar.dismiss()
        loadDay()
    }

    private fun loadDay() {
        presenter.loadPois(itineraryId!!, dayIndex!!)
    }

    override fun getLayoutId() = R.layout.fragment_view_multi_itinerary_day_list

    override fun onPoiClicked(poi: Poi) {
        presenter.onPoiSelected(poi)
    }

    override fun showPoi(poi: Poi) {
        PoiActivity.start(requireActivity(), poi.poiId.toLong(), null)
    }

    override fun showTravelFailed(networkCallKey: String) {
        adapter.onTravelTimeFailed(networkCallKey)
    }

    override fun showTravel(poiTravel: PoiTravel, networkCallKey: String) {
        adapter.onTravelTimeLoaded(poiTravel, networkCallKey)
    }

    /**
     * The key is passed through untouched and comes back in showTravel or showTravelFailed.
     */
    override fun onTravelTimeRequested(origin: String, destination: String, networkCallKey: String) {
        presenter.loadJourney(origin, destination, networkCallKey)
    }

    private val itineraryUpdateReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.run {
                val ids = getSerializableExtra("itinerary_ids") as ArrayList<Long>
                // The day is reloaded only when the broadcast's itinerary_ids list contains this
                // itinerary.
                if (ids.contains(itineraryId!!)) {
                    loadDay()
                }
            }
        }
    }

    /**
     * Stores the itinerary id and the day index under the argument keys that onCreate reads.
     */
    companion object Factory {
        fun newInstance(id: Long, dayIndex: Int) =
                ViewMultiItineraryDayListFragment().apply {
                    arguments = Bundle().apply {
                        putLong("args_itinerary_id", id)
                        putInt("args_day_index", dayIndex)
                    }
                }
    }
}
