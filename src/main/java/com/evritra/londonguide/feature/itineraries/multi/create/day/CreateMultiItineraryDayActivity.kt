/*
 * Edits the stops of one day in a multi-day itinerary and returns them to the caller as an
 * activity result. It is started through createIntent with a zero-based day number and closes at
 * once if that number is missing. Stops are picked in SearchActivity through poiPickerLauncher,
 * kept in CreateMultiItineraryDayAdapter, reordered by dragging and removed after a confirmation
 * dialog. Travel-time requests from the adapter go to the presenter, and the results come back
 * through showTravel and showError, matched by a network call key. The stop list and its travel
 * times survive recreation through the saved instance state.
 */
package com.evritra.londonguide.feature.itineraries.multi.create.day

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.dialogfragments.GenericActionDialogFragment
import com.evritra.londonguide.core.models.app.PoiTravel
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.ItineraryReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.search.SearchActivity

import app.di.AppComponent
import app.itinerary4.ItineraryDiscardDialog
import app.itinerary5.MultiItineraryDayModule
import app.itinerary5.MultiItineraryDayPresenter
import app.itinerary5.MultiItineraryDayView
import app.itineraries.ItineraryRemovePoiDialog
import preferences.AppPreferences

import java.util.HashMap

import javax.inject.Inject

class CreateMultiItineraryDayActivity : BaseToolbarActivity(), MultiItineraryDayView,
    CreateMultiItineraryDayAdapter.CreateMultiItineraryDayListener,
    ItineraryRemovePoiDialog.ItineraryRemovePoiListener, ItineraryDiscardDialog.DiscardListener {

    @Inject
    lateinit var createMultiItineraryDayPresenter: MultiItineraryDayPresenter

    /**
     * Zero-based day taken from the intent; used for the toolbar title.
     */
    private var dayIndex = 0
    /**
     * Rises once for each accepted onMove call, not once per drag, and is sent back with the
     * result.
     */
    private var reorderCount = 0

    @BindView(R.id.pois)
    lateinit var poisRecyclerView: RecyclerView

    @BindView(R.id.empty)
    lateinit var empty: TextView

    private lateinit var createMultiItineraryDayAdapter: CreateMultiItineraryDayAdapter

    // Drag-to-reorder in both vertical directions; swiping is disabled.
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false rejects the move, so only drags between two stop rows change the
                // order.
                if (viewHolder is CreateMultiItineraryDayAdapter.CreateMultiItineraryPoiItemViewHolder && target is CreateMultiItineraryDayAdapter.CreateMultiItineraryPoiItemViewHolder) {
                    val from = viewHolder.bindingAdapterPosition
                    val to = target.bindingAdapterPosition
                    createMultiItineraryDayAdapter.movePoi(from, to)
                    reorderCount++
                    return true
                }
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // The dragged row is dimmed to half opacity, and clearView restores full opacity when
            // the drag ends.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }
        })
    }

    @Inject
    lateinit var sharedPreferences: AppPreferences

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    private val poiPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPoiPickResult(result)
        }

    /**
     * Nothing happens unless the result is OK and carries the picked Poi. A cancelled search
     * leaves the day unchanged.
     */
    private fun onPoiPickResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("args_picked_poi")) {
                addPoi(data.getParcelableExtra<Poi>("args_picked_poi"))
            }
        }
    }

    /**
     * Uses the id list to decide whether the stops or the empty message are shown.
     */
    private fun updateEmptyState() {
        if (createMultiItineraryDayAdapter.getPoiIds().isEmpty()) {
            poisRecyclerView.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            poisRecyclerView.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    /**
     * Both menu actions consume the click by returning true; any other item returns false.
     */
    private fun onMenuItemClicked(menuItem: MenuItem?): Boolean {
        return when (menuItem?.itemId) {
            R.id.add -> openSearch().let { true }
            // Save goes through the presenter, and the result itself is built in showLoading.
            R.id.save -> createMultiItineraryDayPresenter.showLoading().let { true }
            else -> false
        }
    }

    /**
     * A null Poi is ignored. A stop whose id string is already in the list is not added again; a
     * message dialog is shown instead, unless one with that tag is already open.
     */
    private fun addPoi(poi: Poi?) {
        poi?.let {
            if (createMultiItineraryDayAdapter.getPoiIds().contains(it.poiId.toString())) {
                if (supportFragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName()) == null) {
                    val message = getString(R.string.list_poi_already_exists, it.name)
                    supportFragmentManager.beginTransaction().add(
                        GenericActionDialogFragment.newInstance(null, message),
                        GenericActionDialogFragment.getClassName()
                    ).commit()
                }
                return
            }
            createMultiItineraryDayAdapter.addPoi(it)
            updateEmptyState()

            // Offer the reordering hint once the day has at least two stops, while it has been shown at most 3 times.
            if (createMultiItineraryDayAdapter.getPois().size >= 2 &&
                !sharedPreferences.isUserHasAcknowledgedReorderingOnboarding() &&
                sharedPreferences.getReorderingOnboardingCount() <= 3
            ) {
                // The count rises only when a new dialog is actually added, not when one is
                // already showing.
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

    private fun openSearch() {
        poiPickerLauncher.launch(SearchActivity.createIntent(this, null, true))
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.createMultiItineraryDayComponent(MultiItineraryDayModule(this)).inject(this)
    }

    override fun getLayoutResource(): Int = R.layout.activity_create_multi_itinerary_day

    override fun getMenuResource(): Int = R.menu.menu_create_multi_itinerary_day

    override fun getNavigationIconRes(): Int = R.drawable.ic_arrow_back

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener =
        Toolbar.OnMenuItemClickListener { onMenuItemClicked(it) }

    override fun getTitleText(): String? = null

    override fun hasMenu(): Boolean = true

    /**
     * With no stops, the screen closes at once. Otherwise a discard dialog opens, at most one at a
     * time, and its onDiscard callback finishes the screen.
     */
    override fun onNavigationClicked() {
        if (createMultiItineraryDayAdapter.getPois().isNotEmpty()) {
            if (supportFragmentManager.findFragmentByTag(ItineraryDiscardDialog.logTag) == null) {
                val discardDialog = ItineraryDiscardDialog.newInstance()
                discardDialog.setListener(this)
                supportFragmentManager.beginTransaction().add(discardDialog, ItineraryDiscardDialog.logTag).commit()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // Without a day number, the screen finishes before any view or adapter setup.
        if (intent == null || !intent.hasExtra(ARGS_DAY_NUMBER)) {
            finish()
            return
        }

        // The -1 default is never used, because the extra's presence is checked just above.
        dayIndex = intent.getIntExtra(ARGS_DAY_NUMBER, -1)
        setToolbarTitle(getString(R.string.itinerary_item_day, (dayIndex + 1).toString()))

        // A fresh adapter is made on each creation and filled from the saved state below before it
        // is attached.
        createMultiItineraryDayAdapter = CreateMultiItineraryDayAdapter(this)
        createMultiItineraryDayAdapter.setListener(this)
        poisRecyclerView.layoutManager = LinearLayoutManager(this)

        // The list is restored only when both the ids and the stops were saved. The travel-time
        // map is cast without a check.
        savedInstanceState?.let { bundle ->
            if (bundle.containsKey(ARGS_SAVED_STATE_POI_IDS) && bundle.containsKey(ARGS_SAVED_STATE_POIS)) {
                val ids = bundle.getStringArrayList(ARGS_SAVED_STATE_POI_IDS) as ArrayList<String>
                val pois = bundle.getParcelableArrayList<Poi>(ARGS_SAVED_STATE_POIS) as ArrayList<Poi>
                @Suppress("UNCHECKED_CAST")
                val times = bundle.getSerializable(ARGS_SAVED_STATE_POI_TIMES) as HashMap<Long, PoiTravel?>
                createMultiItineraryDayAdapter.setPoiData(ids, pois, times)
            }
        }

        poisRecyclerView.adapter = createMultiItineraryDayAdapter
        // The lazy touch helper is built here on first access.
        itemTouchHelper.attachToRecyclerView(poisRecyclerView)

        updateEmptyState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release this view after destruction.
        createMultiItineraryDayPresenter.clearView()
    }

    /**
     * Saves the ids, stops and travel times together, in the form that onCreate reads back through
     * setPoiData.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(ARGS_SAVED_STATE_POI_IDS, createMultiItineraryDayAdapter.getPoiIds())
        outState.putParcelableArrayList(ARGS_SAVED_STATE_POIS, createMultiItineraryDayAdapter.getPois())
        outState.putSerializable(ARGS_SAVED_STATE_POI_TIMES, createMultiItineraryDayAdapter.getPoiTimes())
    }

    /**
     * Returns the stops in their current order, the zero-based day index read again from the
     * intent, and the reorder count, then closes.
     */
    override fun showLoading() {
        val result = Intent().apply {
            putParcelableArrayListExtra(RESULT_ARGS_PICKED_POIS, createMultiItineraryDayAdapter.getPois())
            putExtra(RESULT_ARGS_PICKED_POIS_ZERO_DAY_INDEX, intent.getIntExtra(ARGS_DAY_NUMBER, -1))
            putExtra("args_number_of_reorders", reorderCount)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * The key identifies which request failed, so the adapter can update only the matching entry.
     */
    override fun showError(networkCallKey: String) {
        createMultiItineraryDayAdapter.onTravelTimeFailed(networkCallKey)
    }

    /**
     * The key ties the loaded travel time to the stop pair that asked for it.
     */
    override fun showTravel(poiTravel: PoiTravel, networkCallKey: String) {
        createMultiItineraryDayAdapter.onTravelTimeLoaded(poiTravel, networkCallKey)
    }

    /**
     * Toggling save on a stop only opens a removal confirmation, at most one at a time;
     * onPoiRemoved performs the actual removal.
     */
    override fun onSaveToggled(poi: Poi) {
        if (supportFragmentManager.findFragmentByTag(ItineraryRemovePoiDialog.Factory.dialogTag) == null) {
            val dialog = ItineraryRemovePoiDialog.Factory.newInstance(poi)
            dialog.setListener(this)
            supportFragmentManager.beginTransaction().add(dialog,
                ItineraryRemovePoiDialog.Factory.dialogTag).commit()
        }
    }

    /**
     * Removes by id string, the same key the duplicate check in addPoi uses.
     */
    override fun onPoiRemoved(poi: Poi?) {
        poi?.let {
            createMultiItineraryDayAdapter.removePoi(poi.poiId.toString())
            updateEmptyState()
        }
    }

    override fun onDiscard() {
        finish()
    }

    /**
     * The adapter asks for a journey, and the presenter answers later through showTravel or
     * showError with the same key.
     */
    override fun onTravelTimeRequested(origin: String, destination: String, networkCallKey: String) {
        createMultiItineraryDayPresenter.requestJourney(origin, destination, networkCallKey)
    }

    companion object {
        private const val ARGS_DAY_NUMBER = "args_day_number"
        private const val ARGS_SAVED_STATE_POIS = "args_saved_state_pois"
        private const val ARGS_SAVED_STATE_POI_IDS = "args_saved_state_poi_ids"
        private const val ARGS_SAVED_STATE_POI_TIMES = "args_saved_state_poi_times"

        const val RESULT_ARGS_PICKED_POIS = "args_picked_pois"
        const val RESULT_ARGS_PICKED_POIS_ZERO_DAY_INDEX = "args_picked_pois_zero_day_index"

        private val canonicalClassName = CreateMultiItineraryDayActivity::class.java.canonicalName!!

        /**
         * dayNumber is zero-based; the toolbar shows it plus one.
         */
        fun createIntent(context: Context, dayNumber: Int) =
            Intent(context, CreateMultiItineraryDayActivity::class.java).apply {
                putExtra(ARGS_DAY_NUMBER, dayNumber)
            }
    }

}
