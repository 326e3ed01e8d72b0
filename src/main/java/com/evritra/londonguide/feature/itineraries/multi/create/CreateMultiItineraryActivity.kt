/*
 * Lets the user build a multi-day itinerary from a name, a description and a list of days, each
 * holding POIs picked on a separate day screen. The adapter owns the days and their order. This
 * activity opens day screens and merges their results back, reorders days by drag, and asks for
 * confirmation before deleting a day or discarding edits. On save the form goes to the presenter's
 * showPreview. showPendingItinerary checks the name and converts the days to POI ids before
 * calling saveItinerary. Drag and reorder counts gathered here travel with the save.
 */
package com.evritra.londonguide.feature.itineraries.multi.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.dialogfragments.GenericActionDialogFragment
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.multi.DayReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.multi.create.day.CreateMultiItineraryDayActivity
import app.itineraries.ItineraryDeleteDayDialog
import app.di.AppComponent
import app.itinerary4.ItineraryDiscardDialog
import app.helpers.UiHelper
import javax.inject.Inject
import multiitinerary.CreateMultiItineraryModule
import multiitinerary.CreateMultiItineraryPresenter
import multiitinerary.CreateMultiItineraryView
import org.joda.time.DateTime
import preferences.AppPreferences

/**
 * Acts as the adapter's listener for day clicks and deletes, and as the listener of the discard
 * and delete-day dialogs.
 */
class CreateMultiItineraryActivity : BaseToolbarActivity(), CreateMultiItineraryView,
    CreateMultiItineraryAdapter.CreateMultiItineraryListener, ItineraryDiscardDialog.DiscardListener,
    ItineraryDeleteDayDialog.ItineraryDeleteDayListener {

    @BindView(R.id.empty) lateinit var empty: TextView
    @BindView(R.id.description) lateinit var description: EditText
    @BindView(R.id.name) lateinit var name: EditText
    @BindView(R.id.itinerary) lateinit var itinerary: RecyclerView

    @Inject lateinit var createMultiItineraryPresenter: CreateMultiItineraryPresenter
    @Inject lateinit var sharedPreferences: AppPreferences

    private lateinit var createMultiItineraryAdapter: CreateMultiItineraryAdapter
    /**
     * Itineraries already stored, filled by showMultiItineraries. Only these names are checked for
     * duplicates when saving.
     */
    private val itineraries: MutableList<MultiItinerary> = mutableListOf()
    /**
     * Counts each onMove step across all drags. Sent to saveItinerary.
     */
    private var dragMoves = 0
    /**
     * Sum of the reorder counts returned by every day screen. Sent to saveItinerary.
     */
    private var reorderCount = 0
    private var screenSource: String? = null

    /**
     * Built lazily on first use in onCreate. The callback reads the adapter only when a move
     * happens, after it has been assigned.
     */
    private val itemTouchHelper by lazy {
        // Drag up and down only. A swipe direction of 0 disables swiping, so onSwiped never has
        // work to do.
        ItemTouchHelper(object : SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Dim the day while it is being dragged
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            // Restores full opacity when a drag ends, undoing the dim from onSelectedChanged.
            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }

            // Each call moves the day one step. Dragging a day past two neighbours calls this
            // twice and adds 2 to dragMoves.
            override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
                createMultiItineraryAdapter.moveDay(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                ++dragMoves
                return true
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
        })
    }

    /**
     * Shows the empty text instead of the list whenever the adapter has no days.
     */
    private fun updateEmptyState() {
        if (createMultiItineraryAdapter.itinerary.isEmpty()) {
            itinerary.visibility = View.INVISIBLE
            empty.visibility = View.VISIBLE
        } else {
            itinerary.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    /**
     * Returns true when the item is consumed (save or add) and false for any other item, including
     * null.
     */
    private fun handleMenuItem(item: MenuItem?) = when (item?.itemId) {
        R.id.save -> {
            createMultiItineraryPresenter.showPreview(name.text.toString(), description.text.toString(), createMultiItineraryAdapter.itinerary)
            true
        }

        R.id.add -> {
            addDay()
            true
        }

        else -> false
    }

    /**
     * Adds a day, then either reveals the list or considers the reordering hint.
     */
    private fun addDay() {
        createMultiItineraryAdapter.addDay()

        // Going from 0 to 1 day is the only add that changes the empty state.
        if (createMultiItineraryAdapter.itinerary.size == 1) {
            updateEmptyState()
        } else {
            // The reordering hint is shown only a limited number of times
            val shouldShowOnboardingDialog = createMultiItineraryAdapter.itinerary.size >= 2 &&
                    !sharedPreferences.isUserHasAcknowledgedDayReorderingOnboarding() &&
                    sharedPreferences.getDayReorderingOnboardingCount() <= 3

            // For example, with a stored count of 3 the hint still shows and the count becomes 4.
            // With 4 it no longer shows.
            if (shouldShowOnboardingDialog) {
                val existing = supportFragmentManager.findFragmentByTag(DayReorderingOnboardingDialogFragment.tag)
                // The tag lookup avoids stacking a second hint. The count rises only when a dialog
                // is actually added.
                if (existing == null) {
                    supportFragmentManager.beginTransaction()
                        .add(DayReorderingOnboardingDialogFragment.newInstance(), DayReorderingOnboardingDialogFragment.tag)
                        .commit()

                    sharedPreferences.incrementDayReorderingOnboardingCount()
                }
            }
        }
    }

    /**
     * Returns false only when the name, the description and the day list are all empty. Any one of
     * them counts as a change worth confirming.
     */
    private fun hasChanges(): Boolean {
        if (name.text.toString().isEmpty() &&
            description.text.toString().isEmpty() &&
            createMultiItineraryAdapter.itinerary.isEmpty()) {
            return false
        }
        return true
    }

    override fun onDayDelete(dayIndex: Int) {
        // Only one delete confirmation is shown at a time. The actual removal happens in
        // onDayDeleted once the user confirms.
        val currentDialog = supportFragmentManager.findFragmentByTag(ItineraryDeleteDayDialog.dialogTag)
        if (currentDialog == null) {
            val dayDeleteDialog = ItineraryDeleteDayDialog.newInstance(dayIndex)
            dayDeleteDialog.setListener(this)
            supportFragmentManager.beginTransaction().add(dayDeleteDialog, ItineraryDeleteDayDialog.dialogTag).commit()
        }
    }

    /**
     * Called after the user confirms the delete dialog. The empty state is refreshed, so removing
     * the last day shows the empty text.
     */
    override fun onDayDeleted(dayIndex: Int) {
        createMultiItineraryAdapter.removeDay(dayIndex)
        updateEmptyState()
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.createMultiItineraryComponent(CreateMultiItineraryModule(this)).inject(this)
    }

    override fun getLayoutResource() = R.layout.activity_create_multi_itinerary

    override fun getMenuResource() = R.menu.menu_create_itinerary

    override fun getNavigationIconRes() = R.drawable.ic_arrow_back

    override fun getMenuItemClickListener() = Toolbar.OnMenuItemClickListener { item -> handleMenuItem(item) }

    override fun getTitleText() = getString(R.string.create_itinerary_title)

    override fun hasMenu() = true

    /**
     * Opens the day screen for this zero-based day. Its result arrives in handleDayResult.
     */
    override fun onDayClicked(dayIndex: Int) {
        dayLauncher.launch(CreateMultiItineraryDayActivity.createIntent(this, dayIndex))
    }

    /**
     * Replaces the cached list, so repeated deliveries do not duplicate names.
     */
    override fun showMultiItineraries(itineraries: List<MultiItinerary>) {
        this.itineraries.clear()
        this.itineraries.addAll(itineraries)
    }

    /**
     * Leaves at once when nothing was entered. Otherwise it shows one discard dialog, found by
     * tag, and onDiscard finishes.
     */
    override fun onNavigationClicked() {
        if (hasChanges()) {
            val existing = supportFragmentManager.findFragmentByTag(ItineraryDiscardDialog.logTag)
            if (existing == null) {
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
        // Defaults to "New Itinerary" when launched without the extra. The value is passed to
        // addPoi for every saved POI.
        screenSource = if (intent.hasExtra("args_screen_source")) {
            intent.getStringExtra("args_screen_source")!!
        } else {
            "New Itinerary"
        }

        createMultiItineraryPresenter.loadItineraries()

        createMultiItineraryAdapter = CreateMultiItineraryAdapter(this)
        createMultiItineraryAdapter.setCreateMultiItineraryListener(this)
        itinerary.layoutManager = LinearLayoutManager(this)

        // Restores the days only when both saved keys exist. They were written together in
        // onSaveInstanceState, and the adapter needs the order and the POIs as a pair.
        if (savedInstanceState != null && savedInstanceState.containsKey("args_saved_state_day_order") && savedInstanceState.containsKey(
                "args_saved_state_pois")) {

            val dayOrder = savedInstanceState.getIntegerArrayList("args_saved_state_day_order") as ArrayList<Int>
            @Suppress("UNCHECKED_CAST")
            val pois = savedInstanceState.getSerializable("args_saved_state_pois") as ArrayList<ArrayList<Poi>>
            createMultiItineraryAdapter.setItinerary(dayOrder, pois)
        }

        // The adapter is attached after any restore, so the first layout already shows the
        // restored days.
        itinerary.adapter = createMultiItineraryAdapter
        itemTouchHelper.attachToRecyclerView(itinerary)
        // Refreshes the empty state for both a fresh start and a restored list.
        updateEmptyState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the presenter after the base teardown.
        createMultiItineraryPresenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves under the same keys that onCreate reads back.
        outState.putIntegerArrayList("args_saved_state_day_order", createMultiItineraryAdapter.dayOrder)
        outState.putSerializable("args_saved_state_pois", createMultiItineraryAdapter.itinerary)
    }

    /**
     * Shows a message dialog for an empty name or for a name matching a stored itinerary, ignoring
     * case, so "Day Out" clashes with "day out". Otherwise it saves. Only one message dialog is
     * shown at a time.
     */
    override fun showPendingItinerary(name: String, description: String, pois: List<List<Poi>>) {
        if (name.isEmpty()) {
            val genericActionDialogFragment = supportFragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName())
            if (genericActionDialogFragment == null) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    GenericActionDialogFragment.newInstance(null, getString(R.string.itinerary_enter_a_name)),
                    GenericActionDialogFragment.getClassName())
                fragmentTransaction.commit()
            }
            return
        }
        for (itinerary in itineraries) {
            if (itinerary.name.equals(name, ignoreCase = true)) {
                val genericActionDialogFragment = supportFragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName())
                if (genericActionDialogFragment == null) {
                    val fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragmentTransaction.add(
                        GenericActionDialogFragment.newInstance(null, getString(R.string.itinerary_already_exists)),
                        GenericActionDialogFragment.getClassName())
                    fragmentTransaction.commit()
                }
                return
            }
        }
        // For example, days [[poi 12, poi 7], []] become [["12", "7"], []]. Empty days keep their
        // place.
        val poisPerDay = mutableListOf<List<String>>()
        if (!pois.isNullOrEmpty()) {
            for (poiList in pois) {
                val poisList = mutableListOf<String>()
                for (poi in poiList) {
                    poisList.add(poi.poiId.toString())
                    createMultiItineraryPresenter.addPoi(screenSource!!, poi)
                }
                poisPerDay.add(poisList)
            }
        }
        // The creation time is the current moment in milliseconds. onItinerarySaved finishes the
        // activity.
        createMultiItineraryPresenter.saveItinerary(dragMoves, reorderCount, name, description, poisPerDay, DateTime().millis)
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the activity result API requires.
     */
    private val dayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
        handleDayResult(activityResult)
    }

    /**
     * Ignores cancelled results and results missing any of the three extras. Otherwise it adds the
     * returned reorder count and replaces the POIs of the given zero-based day.
     */
    private fun handleDayResult(activityResult: ActivityResult) {
        val returnIntent = activityResult.data
        if (activityResult.resultCode == RESULT_OK && returnIntent != null) {
            if (returnIntent.hasExtra("args_picked_pois") && returnIntent.hasExtra("args_picked_pois_zero_day_index")
                && returnIntent.hasExtra("args_number_of_reorders")) {

                reorderCount += returnIntent.getIntExtra("args_number_of_reorders", 0)

                val dayNumber = returnIntent.getIntExtra("args_picked_pois_zero_day_index", -1)
                val pois = returnIntent.getParcelableArrayListExtra<Poi>("args_picked_pois")
                createMultiItineraryAdapter.setDayPois(dayNumber, pois!!)
            }
        }
    }

    override fun onItinerarySaved() {
        finish()
    }

    override fun showError(errorMessage: String) {
        UiHelper().makeStyledSnackbar(itinerary, errorMessage, Snackbar.LENGTH_LONG, applicationContext).show()
    }

    override fun onDiscard() {
        finish()
    }

    /**
     * createIntent sets the screen-source extra that onCreate reads.
     */
    companion object Launcher {

        private val CANONICAL_NAME = CreateMultiItineraryActivity::class.java.canonicalName!!

        fun createIntent(context: Context, screenSource: String): Intent {
            val intent = Intent(context, CreateMultiItineraryActivity::class.java)
            intent.putExtra("args_screen_source", screenSource)
            return intent
        }

        fun start(activity: FragmentActivity, screenSource: String) {
            // Starts without launch options, since the options bundle is null.
            ContextCompat.startActivity(activity, createIntent(activity, screenSource), null)
        }
    }
}
