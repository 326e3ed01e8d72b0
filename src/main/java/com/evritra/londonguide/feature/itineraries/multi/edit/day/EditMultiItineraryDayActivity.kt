/*
 * Edits the POIs of a single itinerary day and hands the result back to its caller. onCreate reads
 * the day number and POI list from the intent, keeps their ids as a baseline, and shows them in
 * EditMultiItineraryDayAdapter. There, cards can be dragged, removed after a confirmation dialog,
 * or added from a search screen. The adapter asks for travel times between neighbours through this
 * activity, which passes them to the presenter and feeds the answers back by call key. Added and
 * removed POIs and the reorder count are tracked alongside and survive recreation through saved
 * state; the save menu starts the presenter, and showLoading returns everything with RESULT_OK.
 */
package com.evritra.londonguide.feature.itineraries.multi.edit.day

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import app.di.AppComponent
import app.itinerary.journey.EditMultiItineraryDayModule
import app.itinerary.journey.EditMultiItineraryDayPresenter
import app.itinerary.journey.EditMultiItineraryDayView
import app.itinerary4.ItineraryDiscardDialog
import app.itineraries.ItineraryRemovePoiDialog
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.dialogfragments.GenericActionDialogFragment
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.ItineraryReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.search.SearchActivity
import javax.inject.Inject
import preferences.AppPreferences

class EditMultiItineraryDayActivity : BaseToolbarActivity(), EditMultiItineraryDayView,
    EditMultiItineraryDayAdapter.EditMultiItineraryDayListener,
    ItineraryDiscardDialog.DiscardListener,
    ItineraryRemovePoiDialog.ItineraryRemovePoiListener {
    @BindView(R.id.empty_state)
    lateinit var empty: TextView

    @BindView(R.id.pois_recycler_view)
    lateinit var poisRecyclerView: RecyclerView

    @Inject
    lateinit var editMultiItineraryDayPresenter: EditMultiItineraryDayPresenter

    @Inject
    lateinit var sharedPreferences: AppPreferences

    override fun getLayoutResource(): Int = R.layout.activity_edit_multi_itinerary_day

    override fun getMenuResource(): Int = R.menu.menu_edit_multi_itinerary_day

    override fun getTitleText(): String? = null

    override fun getNavigationIconRes(): Int = R.drawable.ic_arrow_back

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener { onMenuItemClicked(it) }

    override fun hasMenu(): Boolean = true

    /**
     * Zero-based day index from the intent. The title shows it plus one, and it is returned
     * unchanged.
     */
    private var dayNumber = 0
    /**
     * Counts onMove steps, not whole drags: a card dragged past three others adds 3.
     */
    private var reorderCount = 0
    /**
     * POIs picked from search and accepted. A pick whose id is already in the day is refused
     * before it reaches this list.
     */
    private val addedPois = arrayListOf<Poi>()
    private val removedPois = arrayListOf<Poi>()
    /**
     * Ids as they came in the intent, in order. Nothing edits this list after onCreate, so back
     * navigation can compare the current order against it.
     */
    private val poiIds = arrayListOf<String>()

    private lateinit var editMultiItineraryDayAdapter: EditMultiItineraryDayAdapter

    /**
     * A drag-only helper: the swipe flags are 0, so onSwiped has nothing to do. Being lazy, it is
     * built on first use, when onCreate attaches it.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                // Only card rows move, and only onto other cards. Travel rows sit at odd positions
                // and are refused in both roles, so the positions handed to movePoi are even.
                return if (viewHolder is EditMultiItineraryDayAdapter.EditMultiItineraryPoiItemViewHolder &&
                    target is EditMultiItineraryDayAdapter.EditMultiItineraryPoiItemViewHolder
                ) {
                    val fromPosition = viewHolder.getBindingAdapterPosition()
                    val toPosition = target.getBindingAdapterPosition()

                    editMultiItineraryDayAdapter.movePoi(fromPosition, toPosition)
                    reorderCount++
                    true
                } else false
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder, direction: Int
            ) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Dim the row while it is being dragged
                if (actionState == 2) {
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            // Restores full opacity when the drag ends or is cancelled, undoing the dimming set in
            // onSelectedChanged.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }
        })
    }

    /**
     * Registered as a field so it exists before the activity starts. A result is used only with
     * RESULT_OK and the picked-POI extra, so a cancelled search changes nothing.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data: Intent? = result.data
        if (Activity.RESULT_OK == result.resultCode && data != null) {
            if (data.hasExtra("args_picked_poi")) {
                addPoi(data.getParcelableExtra("args_picked_poi"))
            }
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.editMultiItineraryDayComponent(EditMultiItineraryDayModule(this)).inject(this)
    }

    companion object {
        private val TAG: String = EditMultiItineraryDayActivity::class.java.canonicalName!!

        /**
         * The POI list goes in as a Serializable extra, which onCreate reads back with
         * getSerializableExtra.
         */
        fun createIntent(context: Context, dayNumber: Int, pois: ArrayList<Poi>): Intent {
            val i = Intent(context, EditMultiItineraryDayActivity::class.java)
            i.putExtra("args_day_number", dayNumber)
            i.putExtra("args_pois", pois)
            return i
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without both extras there is nothing to edit, so the activity closes before any view
        // setup.
        if (intent == null || !intent.hasExtra("args_day_number") || !intent.hasExtra("args_pois")) {
            finish()
            return
        }

        // GET ARG DAY NUMBER AND POIS
        dayNumber = intent.getIntExtra("args_day_number", -1)
        val pois: ArrayList<Poi> = intent.getSerializableExtra("args_pois") as ArrayList<Poi>
        pois.forEach {
            poiIds.add(it.poiId.toString())
        }

        // A separate copy goes to the adapter, because getPoiIds returns the adapter's own list,
        // which changes as POIs move, while the field must keep the original order for
        // onNavigationClicked.
        val poiIds = arrayListOf<String>()
        poiIds.addAll(this.poiIds)
        setToolbarTitle(getString(R.string.itinerary_item_day, (dayNumber + 1).toString()))

        // SET DATA
        editMultiItineraryDayAdapter = EditMultiItineraryDayAdapter(this)
        // Starts with no travel times, so each travel row requests one when first bound.
        editMultiItineraryDayAdapter.setData(poiIds, pois, hashMapOf())
        editMultiItineraryDayAdapter.setListener(this)
        poisRecyclerView.layoutManager = LinearLayoutManager(this)
        // After recreation the saved lists replace the intent data: current order, loaded travel
        // times, and the add, remove and reorder records. dayNumber and the baseline ids still
        // come from the intent.
        if (savedInstanceState != null &&
            savedInstanceState.containsKey("args_saved_state_poi_ids") &&
            savedInstanceState.containsKey("args_saved_state_pois")
        ) {
            val savedPoiIds = savedInstanceState.getStringArrayList("args_saved_state_poi_ids") as ArrayList<String>
            val savedPois = savedInstanceState.getParcelableArrayList<Poi>("args_saved_state_pois") as ArrayList<Poi>
            val savedPoiTimes = savedInstanceState.getSerializable("args_saved_state_poi_times") as HashMap<Long, PoiTravel?>
            editMultiItineraryDayAdapter.setData(savedPoiIds, savedPois, savedPoiTimes)
            savedInstanceState.getParcelableArrayList<Poi>("args_saved_state_added_pois")?.let { addedPois.addAll(it) }
            savedInstanceState.getParcelableArrayList<Poi>("args_saved_state_removed_pois")?.let { removedPois.addAll(it) }
            reorderCount = savedInstanceState.getInt("args_saved_state_reorder_count", 0)
        }
        poisRecyclerView.adapter = editMultiItineraryDayAdapter

        itemTouchHelper.attachToRecyclerView(poisRecyclerView)

        updateEmptyState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy on every destruction, recreation included.
        editMultiItineraryDayPresenter.clearView()
    }

    /**
     * Stores the live adapter data and the edit records under the keys onCreate checks. Only the
     * ids and pois keys decide whether restoring happens.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("args_saved_state_poi_ids", editMultiItineraryDayAdapter.getPoiIds())
        outState.putParcelableArrayList("args_saved_state_pois", editMultiItineraryDayAdapter.getPois())
        outState.putSerializable("args_saved_state_poi_times", editMultiItineraryDayAdapter.getPoiTimes())
        outState.putParcelableArrayList("args_saved_state_added_pois", addedPois)
        outState.putParcelableArrayList("args_saved_state_removed_pois", removedPois)
        outState.putInt("args_saved_state_reorder_count", reorderCount)
    }

    /**
     * Add opens search. Save only starts the presenter; the result itself is sent from
     * showLoading.
     */
    private fun onMenuItemClicked(item: MenuItem?): Boolean = when (item?.itemId) {
        R.id.add -> {
            openPoiSearch()
            true
        }
        R.id.save -> {
            editMultiItineraryDayPresenter.startLoading()
            true
        }
        else -> false
    }

    /**
     * The tag lookup stops a second tap from stacking another remove dialog while one is showing.
     */
    override fun onSaveToggled(poi: Poi) {
        if (supportFragmentManager.findFragmentByTag(ItineraryRemovePoiDialog.Factory.dialogTag) == null) {
            val dialog = ItineraryRemovePoiDialog.Factory.newInstance(poi)
            dialog.setListener(this)
            supportFragmentManager.beginTransaction().add(
                dialog, ItineraryRemovePoiDialog.Factory.dialogTag
            ).commit()
        }
    }

    /**
     * Runs when the dialog confirms, and a null POI is ignored. The adapter drops the card by id
     * along with its travel rows, and the empty text appears if it was the last one.
     */
    override fun onPoiRemoved(poi: Poi?) {
        poi?.let {
            editMultiItineraryDayAdapter.removePoi(poi.poiId.toString())
            removedPois.add(poi)
            updateEmptyState()
        }
    }

    override fun showTravelTime(poiTravel: PoiTravel, networkCallKey: String) {
        editMultiItineraryDayAdapter.onTravelLoaded(poiTravel, networkCallKey)
    }

    override fun showError(networkCallKey: String) {
        editMultiItineraryDayAdapter.onTravelFailed(networkCallKey)
    }

    /**
     * The call key goes to the presenter along with the coordinates. The adapter matches answers
     * to rows only by the key it gets back in showTravelTime or showError.
     */
    override fun onTravelRequested(origin: String, destination: String, networkCallKey: String) {
        editMultiItineraryDayPresenter.fetchJourney(origin, destination, networkCallKey)
    }

    /**
     * Compares ids only: a different count, or any position holding a different id, counts as a
     * change. Example: baseline [a, b] against current [b, a] is a change, while removing b and
     * adding it back gives [a, b] again and is not.
     */
    override fun onNavigationClicked() {
        // check if anything has been changed. If so show discard dialog
        // otherwise just finish activity
        // Current pois
        val currentPoiIds = editMultiItineraryDayAdapter.getPoiIds()
        var changed = poiIds.size != currentPoiIds.size

        if (!changed) {
            // more accurate check
            // are pois in same order
            for (i in poiIds.indices) {
                if (poiIds[i] != currentPoiIds[i]) {
                    changed = true
                    break
                }
            }
        }

        if (changed) {
            if (supportFragmentManager.findFragmentByTag(ItineraryDiscardDialog.logTag) == null) {
                val dialog = ItineraryDiscardDialog.newInstance()
                dialog.setListener(this)
                supportFragmentManager.beginTransaction().add(
                    dialog, ItineraryDiscardDialog.logTag
                ).commit()
            }
        } else {
            finish()
        }
    }

    /**
     * Puts the zero-based day index, the final POI order, the added and removed lists and the
     * reorder count into the result, then closes.
     */
    override fun showLoading() {
        // Return the edited day to the caller
        val data = Intent()
        data.putExtra("args_picked_zero_day_index", dayNumber)
        data.putExtra("args_picked_pois", editMultiItineraryDayAdapter.getPois())
        data.putExtra("args_picked_added_pois", addedPois)
        data.putExtra("args_picked_removed_pois", removedPois)
        data.putExtra("args_picked_poi_number_of_reorders", reorderCount)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onDiscard() {
        finish()
    }

    /**
     * Decided by the adapter's id list: with no ids the list is hidden and the empty text shown.
     */
    private fun updateEmptyState() {
        if (editMultiItineraryDayAdapter.getPoiIds().isEmpty()) {
            poisRecyclerView.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            poisRecyclerView.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    /**
     * A null pick is ignored. An id already in the day only shows a message naming the POI and
     * leaves every list untouched.
     */
    private fun addPoi(poi: Poi?) {
        poi?.let {
            if (editMultiItineraryDayAdapter.getPoiIds().contains(poi.poiId.toString())) {
                // show message
                if (supportFragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName()) == null) {
                    supportFragmentManager.beginTransaction().add(
                        GenericActionDialogFragment.newInstance(
                            null,
                            getString(R.string.itinerary_poi_already_exists, poi.name)
                        ), GenericActionDialogFragment.getClassName()
                    ).commit()
                }
                return
            }
            addedPois.add(poi)
            editMultiItineraryDayAdapter.addPoi(poi)
            updateEmptyState()
            // Reordering onboarding appears once the day has at least two POIs, the user has not
            // acknowledged it, and the stored count is 3 or less. The count grows only when a
            // dialog is actually added.
            if (editMultiItineraryDayAdapter.getPois().size >= 2 && !sharedPreferences.isUserHasAcknowledgedDayReorderingOnboarding() &&
                sharedPreferences.getReorderingOnboardingCount() <= 3
            ) {
                if (supportFragmentManager.findFragmentByTag(ItineraryReorderingOnboardingDialogFragment.TAG) == null) {
                    supportFragmentManager.beginTransaction().add(
                        ItineraryReorderingOnboardingDialogFragment.newInstance(),
                        ItineraryReorderingOnboardingDialogFragment.TAG
                    ).commit()
                    sharedPreferences.incrementReorderingOnboardingCount()
                }
            }
        }
    }

    private fun openPoiSearch() {
        // Launched through searchLauncher, so a picked POI comes back to addPoi.
        val poiSearchIntent = SearchActivity.createIntent(this, null, true)
        searchLauncher.launch(poiSearchIntent)
    }
}
