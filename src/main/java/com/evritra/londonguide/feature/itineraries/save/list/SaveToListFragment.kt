/*
 * Lets the user pick the itineraries a point of interest is saved to and gives the host the
 * checked positions and the itinerary ids to add and remove. onCreate reads the point id and
 * screen source from the arguments. onViewCreated attaches an empty adapter, restores saved
 * checked positions and then asks the presenter to subscribe. The presenter answers through
 * showItineraries, which fills the adapter and toggles the empty view. A local broadcast, listened
 * for from onAttach to onDetach, triggers the same reload.
 */
package com.evritra.londonguide.feature.itineraries.save.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseFragment
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.feature.itineraries.AddToItinerariesDialogFragment
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity
import com.evritra.londonguide.feature.itineraries.single.create.CreateItineraryActivity

import app.di.AppComponent
import preferences.AppPreferences
import itinerary.savelist.SaveToListModule
import itinerary.savelist.SaveToListPresenter
import itinerary.savelist.SaveToListView

import javax.inject.Inject

class SaveToListFragment : BaseFragment(), SaveToListView {
    companion object {
        private val TAG = SaveToListFragment::class.java.canonicalName!!

        /**
         * poiId is required in practice, because onViewCreated and showItineraries unwrap it with
         * !!, and the new-list button unwraps screenSource the same way.
         */
        fun newInstance(poiId: Long, screenSource: String?): SaveToListFragment {
            val fragment = SaveToListFragment()
            val args = Bundle()
            args.putLong(ARGS_POI_ID, poiId)
            args.putString(ARGS_SCREEN_SOURCE, screenSource)
            fragment.arguments = args
            return fragment
        }

        private const val ARGS_POI_ID = "args_poi_id"
        private const val ARGS_SCREEN_SOURCE = "args_screen_source"
        private const val ARGS_SELECTED_STATE_POSITIONS = "args_selected_state_positions"
    }

    @BindView(R.id.saved_itineraries)
    lateinit var itineraries: RecyclerView

    @BindView(R.id.empty)
    lateinit var empty: View

    @Inject
    lateinit var saveToListPresenter: SaveToListPresenter

    @Inject
    lateinit var sharedPreferences: AppPreferences

    private lateinit var adapter: SaveToListAdapter
    private var poiId: Long? = null
    private var screenSource: String? = null
    /**
     * Checked positions read from saved state, kept only until the first showItineraries consumes
     * them.
     */
    private var selectedStatePositions: ArrayList<Int>? = null

    /**
     * Every matching broadcast reloads the list, whatever extras the intent carries.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            loadItineraries()
        }
    }

    protected override fun getLayoutId(): Int = R.layout.fragment_save_to_list

    override fun inject(appComponent: AppComponent) {
        appComponent
                .saveToListComponent(SaveToListModule(this))
                .inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on the attach context and removed in onDetach, so reloads happen only while
        // the fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("single_itineraries_updated_event"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 for a missing key, so poiId is null only when there are no
        // arguments at all.
        poiId = arguments?.getLong(ARGS_POI_ID)
        screenSource = arguments?.getString(ARGS_SCREEN_SOURCE)
    }

    override fun onDestroy() {
        super.onDestroy()
        saveToListPresenter.clearView()
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only positions are saved, so they map to the right itineraries only if the reload
        // returns the same order.
        outState.putIntegerArrayList(ARGS_SELECTED_STATE_POSITIONS, adapter.getCheckedPositions())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SaveToListAdapter()
        // The list stays empty until the presenter answers; the point id is already needed here,
        // so it must be set by this stage.
        adapter.setItineraries(selectedStatePositions, poiId!!, emptyList())
        itineraries.layoutManager = LinearLayoutManager(requireContext())
        itineraries.adapter = adapter

        // Restoring before loadItineraries lets the first showItineraries apply these positions.
        savedInstanceState?.let {
            if (it.containsKey(ARGS_SELECTED_STATE_POSITIONS)) {
                selectedStatePositions = it.getIntegerArrayList(ARGS_SELECTED_STATE_POSITIONS)
            }
        }

        loadItineraries()
    }

    override fun showItineraries(itineraries: List<Itinerary>) {
        // Restored positions apply to the first load only; later reloads, including one from the
        // broadcast, do not reset checks to them.
        val restoredPositions = selectedStatePositions
        selectedStatePositions = null
        adapter.setItineraries(restoredPositions, poiId!!, itineraries)
        // The onboarding dialog is considered only when there is at least one itinerary to save
        // to.
        if (itineraries.isNotEmpty()) {
            empty.visibility = View.GONE
            showAddToItinerariesOnboarding()
        } else {
            empty.visibility = View.VISIBLE
        }
    }

    // Shown on the first page until acknowledged, at most three times
    private fun showAddToItinerariesOnboarding() {
        // The cast assumes the host activity is a SaveToActivity; any other host throws a
        // ClassCastException here.
        if ((requireActivity() as SaveToActivity).getCurrentPageIndex() == 0 && !sharedPreferences.isUserHasAcknowledgedAddToItineraryOnboarding() && sharedPreferences.getAddToItineraryOnboardingCount() <= 3) {
            val fragmentManager = childFragmentManager
            // The tag lookup stops a second dialog when showItineraries runs again, e.g. after a
            // broadcast reload, and the count grows only when a dialog is actually added.
            if (fragmentManager.findFragmentByTag(AddToItinerariesDialogFragment.TAG) == null) {
                // commitAllowingStateLoss lets the add go through even if the presenter answers
                // after state was saved, at the cost of the dialog possibly not surviving
                // recreation.
                childFragmentManager
                        .beginTransaction()
                        .add(
                                AddToItinerariesDialogFragment.newInstance(),
                                AddToItinerariesDialogFragment.TAG
                        )
                        .commitAllowingStateLoss()

                sharedPreferences.incrementAddToItineraryOnboardingCount()
            }
        }
    }

    private fun loadItineraries() {
        saveToListPresenter.subscribeToItineraries()
    }

    /**
     * Returns the adapter's live list, so it reflects any later taps.
     */
    fun getSelectedPositions(): ArrayList<Int> = adapter.getCheckedPositions()

    fun getAddedIds(): List<Long> = adapter.getAddedIds()

    fun getRemovedIds(): List<Long> = adapter.getRemovedIds()

    @OnClick(R.id.btn_create_new_itinerary)
    fun onNewListClicked() = CreateItineraryActivity.Navigator.start(requireActivity(), screenSource!!)
}
