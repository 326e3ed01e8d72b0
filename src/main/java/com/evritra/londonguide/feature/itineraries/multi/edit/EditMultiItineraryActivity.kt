/*
 * Edits a multi-day itinerary: its name, its description, the order of its days, and each day's
 * POIs, with each day edited in EditMultiItineraryDayActivity. showItinerary records a baseline of
 * name, description, per-day POI ids and day order. Edits then collect in the adapter, in per-day
 * addedPois and removedPois lists, and in four counters. hasChanges compares the adapter and text
 * fields against that baseline to decide between finishing, showing a discard prompt, or saving.
 * saveItinerary checks the name, sends the recorded POI edits and the full day layout with change
 * metrics to the presenter, and onItinerarySaved finishes the activity. The baseline, edit lists
 * and counters are written in onSaveInstanceState and read back in onCreate so they survive
 * recreation.
 */
package com.evritra.londonguide.feature.itineraries.multi.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.UiHelper
import app.itineraries.ItineraryDeleteDayDialog
import app.itinerary.edit2.EditMultiItineraryModule
import app.itinerary.edit2.EditMultiItineraryPresenter
import app.itinerary.edit2.EditMultiItineraryView
import app.itinerary4.ItineraryDiscardDialog
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.dialogfragments.GenericActionDialogFragment
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.multi.DayReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.multi.edit.day.EditMultiItineraryDayActivity
import javax.inject.Inject
import org.joda.time.DateTime
import preferences.AppPreferences

/**
 * Activity for editing a multi-day itinerary.
 *
 * The Activity UI is handled by a backing list data structure of Pois ordered by day.
 */
class EditMultiItineraryActivity : BaseToolbarActivity(), EditMultiItineraryView, EditMultiItineraryAdapter.EditMultiItineraryListener,
    ItineraryDiscardDialog.DiscardListener, ItineraryDeleteDayDialog.ItineraryDeleteDayListener {

    companion object Launcher {
        private val CLASS_NAME = EditMultiItineraryActivity::class.java.canonicalName!!

        /**
         * Launches with no options bundle; the itinerary id travels in the intent built by
         * createIntent.
         */
        fun start(activity: FragmentActivity, itineraryId: Long) {
            ContextCompat.startActivity(activity, createIntent(activity, itineraryId), null)
        }

        fun createIntent(context: Context, itineraryId: Long): Intent {
            return Intent(context, EditMultiItineraryActivity::class.java).apply {
                // onCreate finishes at once unless this extra is present, so every launch must go
                // through createIntent.
                putExtra("args_itinerary_id", itineraryId)
            }
        }
    }

    @Inject
    lateinit var presenter: EditMultiItineraryPresenter

    @Inject
    lateinit var sharedPreferences: AppPreferences

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    @Inject
    lateinit var viewHelper: UiHelper

    @BindView(R.id.coodinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.recyclerView)
    lateinit var itinerary: RecyclerView

    @BindView(R.id.emptyView)
    lateinit var empty: TextView

    @BindView(R.id.itin_name)
    lateinit var name: EditText

    @BindView(R.id.itin_description)
    lateinit var description: EditText

    /**
     * Baseline captured in showItinerary; hasChanges and saveItinerary compare the live fields and
     * adapter against these.
     */
    private var originalName: String? = null
    private var originalDescription: String? = null
    /**
     * POI ids per day, kept as strings; hasChanges compares them with each adapter POI's
     * poiId.toString().
     */
    private val originalPoiIds = ArrayList<List<String>>()
    /**
     * Holds 0..n-1 after showItinerary; hasChanges compares it position by position with the
     * adapter's dayOrder.
     */
    private val originalDayOrder = ArrayList<Int>()
    /**
     * Counts drag steps over day rows, not whole drags; it is sent to the presenter as startDay.
     */
    private var reorderCount = 0
    private var addedDayCount = 0
    /**
     * One list per day slot, indexed by day index. showItinerary and addDay each append a slot,
     * and the day picker result fills the slot of the edited day.
     */
    private val addedPois = ArrayList<ArrayList<Poi>>()
    private var addedPoiCount = 0
    /**
     * Per-day slots, like addedPois; they are filled from the day picker result and, in
     * onDayDeleted, with the whole contents of a deleted day.
     */
    private val removedPois = ArrayList<ArrayList<Poi>>()
    private var poiReorderCount = 0

    private val itineraries = ArrayList<MultiItinerary>()
    private var itineraryId: Long? = null
    private lateinit var editMultiItineraryAdapter: EditMultiItineraryAdapter

    /**
     * Allows vertical dragging of day rows only: the swipe flags are 0, so rows cannot be swiped
     * away.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)

                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Dims the row being dragged; clearView restores full opacity when the drag
                    // ends or is cancelled.
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }

            // Called once for each row the dragged item passes, so dragging a day across three
            // rows moves it three times and adds 3 to reorderCount. Returning true tells the
            // helper that the adapter has moved the item.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                editMultiItineraryAdapter.moveDay(fromPosition, toPosition)
                reorderCount++
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.editMultiItineraryComponent(EditMultiItineraryModule(this))
            .inject(this)
    }

    /**
     * The snackbar stays until its action is tapped; the action dismisses it and requests the
     * itinerary again.
     */
    override fun showError(errorMessage: String) {
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, applicationContext)
        snackbar.setAction(com.evritra.londonguide.R.string.error_message_default_action) {
            snackbar.dismiss()
            loadItinerary()
        }
        snackbar.show()
    }

    /**
     * Caches every itinerary so saveItinerary can reject a name already used by another one.
     */
    override fun showItineraries(itineraries: List<MultiItinerary>) {
        this.itineraries.clear()
        this.itineraries.addAll(itineraries)
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return Toolbar.OnMenuItemClickListener { item: MenuItem? ->
            when (item?.itemId) {
                R.id.add -> {
                    addDay()
                    true
                }
                R.id.save -> {
                    saveItinerary()
                    true
                }
                else -> false
            }
        }
    }

    override fun getMenuResource() = R.menu.menu_edit_itinerary

    override fun getLayoutResource() = R.layout.activity_edit_multi_itinerary

    override fun getTitleText() = getString(R.string.itinerary_edit_title)

    override fun onNavigationClicked() {
        // The tag lookup keeps repeated back taps from stacking several discard dialogs; this
        // activity is the dialog's listener, and onDiscard finishes.
        if (hasChanges()) {
            val fragmentTag = ItineraryDiscardDialog.logTag
            if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                supportFragmentManager.beginTransaction()
                    .add(ItineraryDiscardDialog.newInstance().apply { setListener(this@EditMultiItineraryActivity) }, fragmentTag)
                    .commit()
            }
        } else {
            finish()
        }
    }

    override fun getNavigationIconRes() = R.drawable.ic_arrow_back

    override fun onDiscard() = finish()

    override fun hasMenu() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent == null || !intent.hasExtra("args_itinerary_id")) {
            finish()
            return
        }

        // Pending presenter requests are cancelled before new loads start. The list of all
        // itineraries is always loaded because the duplicate-name check needs it.
        presenter.cancelRequests()
        // The -1 default cannot be used, because the extra was confirmed present above.
        itineraryId = intent.getLongExtra("args_itinerary_id", -1)
        presenter.loadItineraries()

        editMultiItineraryAdapter = EditMultiItineraryAdapter(this)
        editMultiItineraryAdapter.setListener(this)

        itinerary.layoutManager = LinearLayoutManager(this)

        // After recreation, the adapter data, the baseline and the edit records all come from the
        // bundle instead of a new load, so unsaved edits are kept.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("args_saved_state_pois") &&
                savedInstanceState.containsKey("args_saved_state_day_order")) {

                val dayOrder = savedInstanceState.getIntegerArrayList("args_saved_state_day_order")!!
                // From Android 13 (Tiramisu) the typed getSerializable overload is used; older
                // versions use the untyped call. Both are cast to the nested POI lists.
                val pois = if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                    savedInstanceState.getSerializable("args_saved_state_pois", ArrayList::class.java) as ArrayList<ArrayList<Poi>>
                } else {
                    savedInstanceState.getSerializable("args_saved_state_pois") as ArrayList<ArrayList<Poi>>
                }
                editMultiItineraryAdapter.setDayData(dayOrder, pois)
            }
            // The baseline and the per-day edits come back too, so hasChanges and the save see
            // the edits made before recreation.
            originalName = savedInstanceState.getString("args_saved_state_original_name")
            originalDescription = savedInstanceState.getString("args_saved_state_original_description")
            (savedInstanceState.getSerializable("args_saved_state_original_poi_ids") as ArrayList<List<String>>?)?.let { originalPoiIds.addAll(it) }
            savedInstanceState.getIntegerArrayList("args_saved_state_original_day_order")?.let { originalDayOrder.addAll(it) }
            (savedInstanceState.getSerializable("args_saved_state_added_pois") as ArrayList<ArrayList<Poi>>?)?.let { addedPois.addAll(it) }
            (savedInstanceState.getSerializable("args_saved_state_removed_pois") as ArrayList<ArrayList<Poi>>?)?.let { removedPois.addAll(it) }
            // Counters are read by position in the order written in onSaveInstanceState: reorder,
            // added days, added POIs, POI reorders.
            savedInstanceState.getIntArray("args_saved_state_counts")?.let {
                reorderCount = it[0]
                addedDayCount = it[1]
                addedPoiCount = it[2]
                poiReorderCount = it[3]
            }
            updateEmptyState()
        } else {
            loadItinerary()
        }

        // The adapter is attached only after its data is set from the bundle or the load has been
        // requested, then drag support is hooked to the list.
        itinerary.adapter = editMultiItineraryAdapter

        itemTouchHelper.attachToRecyclerView(itinerary)
    }

    private fun loadItinerary() {
        presenter.loadItinerary(itineraryId!!)
    }

    /**
     * Records the loaded itinerary as the baseline and fills the fields and adapter from it.
     */
    override fun showItinerary(itinerary: MultiItinerary) {
        originalName = itinerary.name
        name.setText(itinerary.name)
        originalDescription = itinerary.description
        description.setText(itinerary.description)

        originalPoiIds.clear()
        originalPoiIds.addAll(itinerary.poiIds)
        originalDayOrder.clear()

        val pois = ArrayList<ArrayList<Poi>>()
        // Each day's POIs are copied into a new list for the adapter. For 3 days, originalDayOrder
        // becomes [0, 1, 2] and one empty added slot and one empty removed slot are appended per
        // day.
        for (i in 0 until itinerary.pois.size) {
            originalDayOrder.add(i)
            pois.add(ArrayList<Poi>().apply {
                addAll(itinerary.pois[i])
            })
        }
        for (i in 0 until originalDayOrder.size) {
            addedPois.add(ArrayList())
            removedPois.add(ArrayList())
        }

        editMultiItineraryAdapter.setDayData(originalDayOrder, pois)
        updateEmptyState()
    }

    /**
     * Adds a day in the adapter, reveals the list when this is the first day, and may show the
     * reordering onboarding.
     */
    private fun addDay() {
        editMultiItineraryAdapter.addDay()

        // With one day the list has just become non-empty. With two or more days, the onboarding
        // shows while it is unacknowledged and its count is at most 3, so it can appear at most
        // four times (counts 0 to 3).
        if (editMultiItineraryAdapter.itinerary.size == 1) {
            updateEmptyState()
        } else if (editMultiItineraryAdapter.itinerary.size >= 2 && !sharedPreferences.isUserHasAcknowledgedDayReorderingOnboarding() &&
                sharedPreferences.getDayReorderingOnboardingCount() <= 3) {
            val tag = DayReorderingOnboardingDialogFragment.tag
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                supportFragmentManager.beginTransaction()
                    .add(DayReorderingOnboardingDialogFragment.newInstance(), tag)
                    .commit()
                // The count rises only when the dialog is actually added, not when one is already
                // showing.
                sharedPreferences.incrementDayReorderingOnboardingCount()
            }
        }

        // Appends a slot in each per-day list so the new day's index has an entry for later picker
        // results.
        addedDayCount++
        addedPois.add( ArrayList<Poi>())
        removedPois.add(ArrayList<Poi>())
    }

    private fun updateEmptyState() {
        if (editMultiItineraryAdapter.itinerary.isEmpty()) {
            // INVISIBLE keeps the list's layout space while the empty text is shown.
            itinerary.visibility = View.INVISIBLE
            empty.visibility = View.VISIBLE
        } else {
            itinerary.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    /**
     * Checks run from cheapest to costliest: text fields, day count, per-day sizes, day order,
     * then each POI id by position. For example, swapping two POIs in one day passes every size
     * check and is caught only by the id comparison.
     */
    private fun hasChanges() : Boolean {
        if (originalName != name.text.toString()) return true
        if (originalDescription != description.text.toString()) return true

        val pois = editMultiItineraryAdapter.itinerary
        val dayOrder = editMultiItineraryAdapter.dayOrder

        // Once the day counts match, indexing pois[i] below stays within range.
        if (originalPoiIds.size != pois.size) return true

        for (i in 0 until originalPoiIds.size) {
            if (originalPoiIds[i].size != pois[i].size) return true
        }

        for (i in 0 until originalDayOrder.size) {
            if (originalDayOrder[i] != dayOrder[i]) return true
        }

        for (i in 0 until originalPoiIds.size) {
            for (j in 0 until originalPoiIds[i].size) {
                if (originalPoiIds[i][j] != pois[i][j].poiId.toString()) return true
            }
        }

        return false
    }

    override fun onDayClick(dayIndex: Int) {
        val day = editMultiItineraryAdapter.itinerary[dayIndex]
        // The day's POIs go to the day editor; its result arrives in pickerLauncher with the same
        // day index.
        pickerLauncher.launch(EditMultiItineraryDayActivity.createIntent(this, dayIndex, day))
    }

    override fun onItinerarySaved() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the adapter state, the baseline, the per-day edit records and the counters;
        // onCreate reads each key back.
        outState.putIntegerArrayList("args_saved_state_day_order", editMultiItineraryAdapter.dayOrder)
        outState.putSerializable("args_saved_state_pois", editMultiItineraryAdapter.itinerary)
        outState.putString("args_saved_state_original_name", originalName)
        outState.putString("args_saved_state_original_description", originalDescription)
        outState.putSerializable("args_saved_state_original_poi_ids", originalPoiIds)
        outState.putIntegerArrayList("args_saved_state_original_day_order", originalDayOrder)
        outState.putSerializable("args_saved_state_added_pois", addedPois)
        outState.putSerializable("args_saved_state_removed_pois", removedPois)
        // The positions in this array must match the order that onCreate reads.
        outState.putIntArray("args_saved_state_counts", intArrayOf(reorderCount, addedDayCount, addedPoiCount, poiReorderCount))
    }

    /**
     * Asks for confirmation first; the tag check shows only one dialog at a time, and the dialog
     * calls onDayDeleted.
     */
    override fun onDayDelete(dayIndex: Int) {
        val fragmentTag = ItineraryDeleteDayDialog.dialogTag
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            supportFragmentManager.beginTransaction()
                .add(ItineraryDeleteDayDialog.newInstance(dayIndex).apply {
                    setListener(this@EditMultiItineraryActivity)
                }, fragmentTag)
                .commit()
        }
    }

    override fun onDayDeleted(dayIndex: Int) {
        // The day's POIs are copied into its removed slot before removeDay, while the index still
        // points at that day. The size guard skips indices with no slot.
        if (removedPois.size > dayIndex) {
            removedPois[dayIndex].addAll(editMultiItineraryAdapter.getDayPois(dayIndex))
            editMultiItineraryAdapter.removeDay(dayIndex)
            updateEmptyState()
            // This counter is reported to the presenter as dayLimit and makes reorderedDaysChanged
            // true.
            addedPoiCount++
        }
    }

    /**
     * Finishes without calling the presenter when nothing changed; an empty name or a name taken
     * by another itinerary shows a dialog and stops the save.
     */
    private fun saveItinerary() {
        if (!hasChanges()) {
            finish()
            return
        }

        if (name.text.isEmpty()) {
            val fragmentTag = GenericActionDialogFragment.getClassName()
            if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                supportFragmentManager.beginTransaction()
                    .add(GenericActionDialogFragment.newInstance(null, getString(R.string.itinerary_enter_a_name)), fragmentTag)
                    .commit()
            }
            return
        }

        // The itinerary being edited is skipped, so keeping its own name passes. Names are
        // compared ignoring case, so "Day Trip" and "day trip" clash.
        for (itinerary in this.itineraries) {
            if (itineraryId!! == itinerary.id) {
                continue
            }
            if (itinerary.name.equals(name.text.toString(), ignoreCase = true)) {
                val fragmentTag = GenericActionDialogFragment.getClassName()
                if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                    supportFragmentManager.beginTransaction()
                        .add(GenericActionDialogFragment.newInstance(null, getString(R.string.itinerary_already_exists)), fragmentTag)
                        .commit()
                }
                return
            }
        }

        // Every POI recorded in an added slot is sent to presenter.addPoi, one call each.
        if (addedPois.isNotEmpty()) {
            for (i in addedPois.indices) {
                for (j in addedPois[i].indices) {
                    presenter.addPoi(addedPois[i][j])
                }
            }
        }

        // Each POI in a removed slot is sent to presenter.addPoiToDay with the slot index as the
        // day and the current time in milliseconds.
        if (removedPois.isNotEmpty()) {
            for (i in removedPois.indices) {
                for (j in removedPois[i].indices) {
                    presenter.addPoiToDay(itineraryId!!, removedPois[i][j].poiId.toString(), i, DateTime().millis)
                }
            }
        }

        val nameChanged = originalName != name.text.toString()

        //description
        val descriptionChanged = originalDescription != description.text.toString()

        //reordered days
        var reorderedDaysChanged = false
        // Days count as edited when the day count differs from the baseline, when any day was
        // added, or when addedPoiCount is non-zero. Day drags alone do not set this flag.
        if (originalPoiIds.size != editMultiItineraryAdapter.itinerary.size) reorderedDaysChanged = true
        else if (addedDayCount > 0) reorderedDaysChanged = true
        else if (addedPoiCount > 0) reorderedDaysChanged = true

        // POI totals: originally [3, 2] gives 5; if one day of 2 is deleted, the adapter total is
        // 3, and the mismatch sets reorderedPoisChanged.
        var origPoisSize = 0
        for (i in originalPoiIds.indices) {
            origPoisSize += originalPoiIds[i].size
        }
        var localPoisSize = 0
        for (i in 0 until editMultiItineraryAdapter.itinerary.size) {
            localPoisSize += editMultiItineraryAdapter.itinerary[i].size
        }
        var addedPoisSize = 0
        for (i in addedPois.indices) {
            addedPoisSize += addedPois[i].size
        }
        var removedPoisSize = 0
        for (i in removedPois.indices) {
            removedPoisSize += removedPois[i].size
        }

        // reordered pois
        var reorderedPoisChanged = false
        if (origPoisSize != localPoisSize) reorderedPoisChanged = true
        else if (addedPoisSize > 0) reorderedPoisChanged = true
        else if (removedPoisSize > 0) reorderedPoisChanged = true

        // Sends the adapter's current POI ids by day as the layout, the flags as "true"/"false"
        // strings, and the counters and totals as metrics. Completion comes back through
        // onItinerarySaved.
        presenter.saveItinerary(
            itineraryId = itineraryId!!,
            name = name.text.toString(),
            description = description.text.toString(),
            pois = editMultiItineraryAdapter.getPoiIdsByDay(),
            lastUpdated = DateTime().millis,

            changedTitle = nameChanged.toString(),
            changedDescription = descriptionChanged.toString(),

            editedDays = reorderedDaysChanged.toString(),
            startDay = reorderCount,
            endDay = addedDayCount,
            dayLimit = addedPoiCount,

            editedPois = reorderedPoisChanged.toString(),
            poiStart = poiReorderCount,
            poiEnd = addedPoisSize,
            poiLimit = removedPoisSize,
        )
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * created. A result is used only with RESULT_OK and all five extras present; anything else is
     * ignored.
     */
    private val pickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (Activity.RESULT_OK == result.resultCode && data != null
            && data.hasExtra("args_picked_zero_day_index")
            && data.hasExtra("args_picked_pois")
            && data.hasExtra("args_picked_added_pois")
            && data.hasExtra("args_picked_removed_pois")
            && data.hasExtra("args_picked_poi_number_of_reorders")
        ) {
            val dayIndex = data.getIntExtra("args_picked_zero_day_index", -1)
            // Each extra is read with the typed overload on Android 13 and later. The !! relies on
            // the hasExtra checks above.
            val pois = if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                data.getParcelableArrayListExtra("args_picked_pois", Poi::class.java)!!
            } else {
                data.getParcelableArrayListExtra<Poi>("args_picked_pois")!!
            }
            val addedPois = if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                data.getParcelableArrayListExtra("args_picked_added_pois", Poi::class.java)!!
            } else {
                data.getParcelableArrayListExtra<Poi>("args_picked_added_pois")!!
            }
            val removedPois = if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                data.getParcelableArrayListExtra("args_picked_removed_pois", Poi::class.java)!!
            } else {
                data.getParcelableArrayListExtra<Poi>("args_picked_removed_pois")!!
            }
            val poiReorderCount = data.getIntExtra("args_picked_poi_number_of_reorders", 0)

            // Merges the day editor's added and removed POIs into that day's slots, adds its
            // reorder count to the running total, and replaces the day's POIs in the adapter.
            // Nothing changes when the index has no slot.
            if (this@EditMultiItineraryActivity.addedPois.size > dayIndex && this@EditMultiItineraryActivity.removedPois.size > dayIndex) {
                this@EditMultiItineraryActivity.addedPois[dayIndex].addAll(addedPois)
                this@EditMultiItineraryActivity.removedPois[dayIndex].addAll(removedPois)
                this@EditMultiItineraryActivity.poiReorderCount += poiReorderCount
                editMultiItineraryAdapter.updateDayPois(dayIndex, pois)
            }
        }
    }
}
