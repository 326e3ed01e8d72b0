/*
 * Shows the user's itineraries as a list for saving the POI passed in through newInstance. The
 * presenter loads them and answers through showItineraries, which hands them to
 * SaveToItineraryAdapter, and a local broadcast starts a reload whenever itineraries change. When
 * the adapter reports a day edit, onDaysChanged opens SaveToItineraryDayDialogFragment, and that
 * dialog's result comes back through onDaysSaved into the adapter. Checked positions and days are
 * written to saved state and reapplied once, on the first load after recreation. The public
 * getters let the host read the adapter's changes.
 */
package com.evritra.londonguide.feature.itineraries.save.itinerary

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
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.feature.itineraries.AddToItinerariesDialogFragment
import com.evritra.londonguide.feature.itineraries.multi.create.CreateMultiItineraryActivity
import com.evritra.londonguide.feature.itineraries.save.SaveToActivity
import app.di.AppComponent
import javax.inject.Inject
import preferences.AppPreferences
import savetoitinerary.SaveToItineraryModule
import savetoitinerary.SaveToItineraryPresenter
import savetoitinerary.SaveToItineraryView

class SaveToItineraryFragment : BaseFragment(), SaveToItineraryView, SaveToItineraryAdapter.DaysChangedListener, SaveToItineraryDayDialogFragment.DayListener {

    @Inject
    lateinit var saveToItineraryPresenter: SaveToItineraryPresenter
    @Inject
    lateinit var sharedPreferences: AppPreferences

    @BindView(R.id.empty)
    lateinit var empty: View
    @BindView(R.id.itineraries)
    lateinit var itineraries: RecyclerView

    private lateinit var adapter: SaveToItineraryAdapter

    override fun getLayoutId(): Int = R.layout.fragment_save_to_itinerary

    /**
     * This getter and the four below read the adapter live, so they throw if read before
     * onViewCreated has set the adapter.
     */
    val selectedPositions: ArrayList<Int>?
        get() = adapter.getCheckedIndexes()

    val checkedPositionsMap: Map<Long, List<Int>>
        get() = adapter.getAddedDays()

    val daysMap: Map<Long, List<Int>>
        get() = adapter.getRemovedDays()

    val selectedItineraryIds: List<Long>
        get() = adapter.getNewlyCheckedIds()

    val unselectedItineraryIds: List<Long>
        get() = adapter.getNewlyUncheckedIds()

    /**
     * Read in onCreate; the later poiId!! calls need arguments to be present, and a Bundle returns
     * 0 for a missing long key.
     */
    private var poiId: Long? = null
    private var screenSource: String? = null

    /**
     * Hold restored checks only until the first showItineraries call uses and clears them.
     */
    private var savedPositions: ArrayList<Int>? = null
    private var savedDays: ArrayList<ArrayList<Int>>? = null

    /**
     * Reloads the list when the "multi_itineraries_updated_event" local broadcast arrives, for
     * example after an itinerary is created.
     */
    private val itinerariesUpdatedReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            loadItineraries()
        }
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.saveToItineraryComponent(SaveToItineraryModule(this))
            .inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered here and unregistered in onDetach, so the receiver spans the whole
        // attachment, across view recreation.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(itinerariesUpdatedReceiver,
                IntentFilter("multi_itineraries_updated_event"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        poiId = arguments?.getLong(ARGS_POI_ID)
        screenSource = arguments?.getString(ARGS_SCREEN_SOURCE)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Lets the presenter drop its reference to this fragment.
        saveToItineraryPresenter.clearView()
    }

    override fun onDetach() {
        super.onDetach()

        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(itinerariesUpdatedReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putIntegerArrayList(ARGS_SELECTED_STATE_POSITIONS, adapter.getCheckedIndexes())
        // Stored as a Serializable and read back in onViewCreated as an ArrayList of
        // ArrayList<Int>.
        outState.putSerializable(ARGS_SELECTED_STATE_DAYS, adapter.getCheckedDays())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with an empty list; rows appear only when the presenter answers through
        // showItineraries.
        adapter = SaveToItineraryAdapter()
        adapter.setItineraries(
            savedPositions,
            savedDays,
            poiId!!,
            emptyList()
        )
        adapter.setListener(this)

        itineraries.layoutManager = LinearLayoutManager(requireContext())
        itineraries.adapter = adapter

        // Restored values wait in savedPositions and savedDays until the first showItineraries
        // call.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ARGS_SELECTED_STATE_POSITIONS)) {
                savedPositions = savedInstanceState.getIntegerArrayList(
                    ARGS_SELECTED_STATE_POSITIONS
                ) as ArrayList<Int>
            }

            if (savedInstanceState.containsKey(ARGS_SELECTED_STATE_DAYS)) {
                savedDays = savedInstanceState.getSerializable(
                    ARGS_SELECTED_STATE_DAYS
                ) as ArrayList<ArrayList<Int>>
            }
        }

        // The result arrives asynchronously through showItineraries.
        loadItineraries()

        // Reattaches this fragment as the listener of a day dialog that is already present, such
        // as one the child fragment manager restored.
        val dayFragment = childFragmentManager.findFragmentByTag(SaveToItineraryDayDialogFragment.Factory.TAG)

        dayFragment?.let {
            (it as SaveToItineraryDayDialogFragment).setListener(this)
        }
    }

    override fun showItineraries(itineraries: List<MultiItinerary>) {
        // Restored checks apply to the first load only; later reloads, including one from the
        // broadcast, do not reset checks to them.
        val restoredPositions = savedPositions
        val restoredDays = savedDays
        // Cleared before setItineraries, so a second load passes nulls instead of the restored
        // checks.
        savedPositions = null
        savedDays = null
        adapter.setItineraries(
            restoredPositions,
            restoredDays,
            poiId!!,
            itineraries
        )

        if (itineraries.isNotEmpty()) {
            empty.visibility = View.GONE

            // Runs on every non-empty load; the tag check and the preference count limit how often
            // the dialog appears.
            maybeShowAddToItineraryDialog()
        } else {
            empty.visibility = View.VISIBLE
        }
    }

    private fun loadItineraries() {
        saveToItineraryPresenter.loadItineraries()
    }

    @OnClick(R.id.new_itinerary)
    fun onNewItineraryClicked() {
        // Requires a screen source in the arguments, or this throws.
        CreateMultiItineraryActivity.Launcher.start(requireActivity(), screenSource!!)
    }

    override fun onItinerarySelected(itineraryId: Long, selected: Boolean) {
        adapter.setItinerarySelected(itineraryId, selected)
    }

    override fun onDaysChanged(itinerary: MultiItinerary, checkedDays: ArrayList<Int>) {
        val tag = SaveToItineraryDayDialogFragment.Factory.TAG
        // The tag check stops repeated taps from stacking a second days dialog.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            val daysInfoDialog = SaveToItineraryDayDialogFragment.Factory.newInstance(
                itinerary,
                poiId!!,
                checkedDays
            )

            daysInfoDialog.setListener(this)

            childFragmentManager.beginTransaction()
                .add(daysInfoDialog, tag)
                .commit()
        }
    }

    override fun onDaysSaved(itineraryId: Long, daysSelected: List<Int>, newDayIndexes: ArrayList<Int>) {
        // Passes the dialog's chosen days and added-day indexes back to the adapter for that
        // itinerary.
        adapter.setDaysForItinerary(itineraryId, daysSelected, newDayIndexes)
    }

    private fun maybeShowAddToItineraryDialog() {
        // Needs page index 1, no acknowledgement, and a count of at most 3; each show adds 1, so
        // from a count of 0 it can appear four times.
        if ((requireActivity() as SaveToActivity).getCurrentPageIndex() == 1
            && !sharedPreferences.isUserHasAcknowledgedAddToItineraryOnboarding()
            && sharedPreferences.getAddToItineraryOnboardingCount() <= 3) {

            val tag = AddToItinerariesDialogFragment.TAG

            if (childFragmentManager.findFragmentByTag(tag) == null) {
                val dialogFragment = AddToItinerariesDialogFragment.newInstance()
                childFragmentManager.beginTransaction()
                    .add(dialogFragment, tag)
                    .commitAllowingStateLoss()

                sharedPreferences.incrementAddToItineraryOnboardingCount()
            }
        }
    }

    companion object {
        private val CANONICAL_NAME = SaveToItineraryFragment::class.java.canonicalName!!

        private const val ARGS_POI_ID = "args_poi_id"
        private const val ARGS_SCREEN_SOURCE = "args_screen_source"

        /**
         * Saved-state keys for the adapter's checked indexes and checked days.
         */
        private const val ARGS_SELECTED_STATE_POSITIONS = "args_selected_state_positions"
        private const val ARGS_SELECTED_STATE_DAYS = "args_selected_state_days"

        /**
         * Puts the POI id and the screen source into the arguments, where onCreate reads them
         * back.
         */
        fun newInstance(poiId: Long, screenSource: String?): SaveToItineraryFragment {
            val fragment = SaveToItineraryFragment()

            val args = Bundle()

            args.putLong(ARGS_POI_ID, poiId)
            args.putString(ARGS_SCREEN_SOURCE, screenSource)

            fragment.arguments = args

            return fragment
        }
    }
}
