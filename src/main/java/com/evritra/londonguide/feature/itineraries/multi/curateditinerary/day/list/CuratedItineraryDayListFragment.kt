/*
 * Shows the POIs of one curated itinerary day as a vertical list, or an empty placeholder when the
 * day has none. The POI list comes in through the arguments set by newInstance and is read in
 * onCreate. onViewCreated then builds the adapter from that list and from any travel times saved
 * earlier. Travel-time requests go from the adapter through onTravelTimeRequested to the
 * presenter, and results come back through showJourneyTime or showJourneyError with the same key.
 * POI taps go to the presenter, while save toggles go straight to the host activity.
 */
package com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di.AppComponent
import app.itinerary7.CuratedItineraryDayListModule
import app.itinerary7.CuratedItineraryDayListPresenter
import app.itinerary7.CuratedItineraryDayListView
import butterknife.BindView
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.CuratedItineraryDayActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import javax.inject.Inject

/**
 * {@link androidx.fragment.app.Fragment} class for showing a list of POIs for a single day of a curated itinerary.
 */
class CuratedItineraryDayListFragment : BaseFragment(), CuratedItineraryDayListView, CuratedItineraryDayListAdapter.Listener {

    @Inject
    lateinit var presenter: CuratedItineraryDayListPresenter
    /**
     * Created fresh in every onViewCreated; onSaveInstanceState reads its poiTimes, so it must
     * exist whenever state is saved.
     */
    private lateinit var adapter: CuratedItineraryDayListAdapter
    @BindView(R.id.empty)
    lateinit var empty: View
    /**
     * First visible row to scroll back to after recreation; stays 0 on a first showing, so the
     * list opens at the top.
     */
    private var startingPosition: Int = 0
    @BindView(R.id.pois_recycler_view)
    lateinit var poisRecyclerView: RecyclerView
    private var pois = ArrayList<Poi>()
    /**
     * Travel times restored from saved state and handed to the adapter at creation. Results that
     * arrive later are kept by the adapter, not here.
     */
    private var poiTravels = HashMap<Long, PoiTravel?>()

    override fun inject(appComponent: AppComponent) {
        appComponent.curatedItineraryDayListComponent(CuratedItineraryDayListModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only newInstance sets this argument; without it the cast of a null value to
        // ArrayList<Poi> throws.
        pois = arguments?.getParcelableArrayList<Poi>(ARGS_PARCELABLE_ARRAY_LIST_POIS) as ArrayList<Poi>
    }

    /**
     * Toggles are forwarded only when hosted by CuratedItineraryDayActivity; under any other host
     * they are ignored.
     */
    override fun onSaveToggled(poi: Poi) {
        if (requireActivity() is CuratedItineraryDayActivity) {
            (requireActivity() as CuratedItineraryDayActivity).onPoiSelected(poi)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_curated_itinerary_day_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restored before the adapter is built, so the adapter starts with the saved travel times
        // and the list scrolls to the saved row.
        savedInstanceState?.apply {
            startingPosition = savedInstanceState.getInt(ARGS_LIST_STARTING_POSITION)
            // Saved times replace the current map wholesale rather than merging into it.
            if (containsKey(ARGS_SAVED_STATE_POI_TIMES)) {
                poiTravels.clear()
                poiTravels.putAll(getSerializable(ARGS_SAVED_STATE_POI_TIMES) as HashMap<Long, PoiTravel>)
            }
        }

        adapter = CuratedItineraryDayListAdapter(requireContext()).apply {
            this.updatePois(pois, poiTravels)
            this.setListener(this@CuratedItineraryDayListFragment)
        }
        poisRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With change animations off, a row that is rebound for a change, such as an arriving
        // travel time, redraws in place instead of cross-fading. The cast assumes the animator is
        // a SimpleItemAnimator.
        if (poisRecyclerView.itemAnimator != null) {
            (poisRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        poisRecyclerView.adapter = adapter
        poisRecyclerView.scrollToPosition(startingPosition)

        // The check uses the argument list fixed at creation, so the choice between the empty view
        // and the list is made once per view.
        if (pois.isEmpty()) {
            empty.visibility = View.VISIBLE
            poisRecyclerView.visibility = View.GONE
        } else {
            poisRecyclerView.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val layoutManager = poisRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Saves the first visible row, which onViewCreated passes to scrollToPosition on the
            // next creation.
            val startingPosition = layoutManager.findFirstVisibleItemPosition()
            outState.putInt(ARGS_LIST_STARTING_POSITION, startingPosition)
        }

        // Saves the adapter's map rather than poiTravels, because journey results delivered after
        // creation are stored only in the adapter.
        outState.putSerializable(ARGS_SAVED_STATE_POI_TIMES, adapter.poiTimes)
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is torn down, and the presenter's view is
        // cleared afterwards, so later results no longer reach this view.
        poisRecyclerView.adapter = null
        super.onDestroyView()
        presenter.clearView()
    }

    override fun showPoiDetails(poi: Poi) {
        PoiActivity.start(requireActivity(), poi.poiId.toLong(), null)
    }

    /**
     * The key is passed through unchanged so the adapter can pair each result or failure with the
     * row that requested it.
     */
    override fun showJourneyTime(poiTravel: PoiTravel, networkCallKey: String) {
        adapter.onTravelCallSucceeded(poiTravel, networkCallKey)
    }

    override fun showJourneyError(networkCallKey: String) {
        adapter.onTravelCallFailed(networkCallKey)
    }

    override fun onPoiClicked(poi: Poi) {
        presenter.onPoiSelected(poi)
    }

    override fun onTravelTimeRequested(origin: String, destination: String, networkCallKey: String) {
        presenter.loadJourneyTime(origin = origin, destination = destination, networkCallKey = networkCallKey)
    }

    companion object {

        private const val ARGS_LIST_STARTING_POSITION = "args_list_starting_position"
        private const val ARGS_PARCELABLE_ARRAY_LIST_POIS = "args_pois"
        private const val ARGS_SAVED_STATE_POI_TIMES = "args_saved_state_poi_times"

        /**
         * The given list is stored as a parcelable argument, so it survives recreation and is read
         * again in onCreate.
         */
        fun newInstance(pois: ArrayList<Poi>) = CuratedItineraryDayListFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARGS_PARCELABLE_ARRAY_LIST_POIS, pois)
            }
        }
    }
}
