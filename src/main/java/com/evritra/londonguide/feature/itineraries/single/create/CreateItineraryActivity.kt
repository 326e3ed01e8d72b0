/*
 * Runs the screen where a user builds a new itinerary: POIs arrive from the search screen, go into
 * CreateItineraryAdapter, can be dragged into a new order or removed after a confirmation dialog,
 * and are then saved through CreateItineraryPresenter. Existing itineraries loaded by the
 * presenter in onCreate are kept locally for a case-insensitive duplicate-name check. The save
 * menu item passes the name, description and adapter POIs to the presenter. When
 * showItineraryDraft is then called on this view, it validates them before calling saveItinerary,
 * and onItinerarySaved closes the screen. The adapter's id and POI lists are written to instance
 * state and restored in onCreate.
 */
package com.evritra.londonguide.feature.itineraries.single.create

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.itinerary2.CreateItineraryModule
import app.itinerary2.CreateItineraryPresenter
import app.itinerary2.CreateItineraryView
import app.di.AppComponent
import app.itinerary4.ItineraryDiscardDialog
import app.helpers.UiHelper
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.dialogfragments.GenericActionDialogFragment
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.ItineraryReorderingOnboardingDialogFragment
import com.evritra.londonguide.feature.search.SearchActivity
import itineraries.RemovePoiDialogFragment
import javax.inject.Inject
import org.joda.time.DateTime
import preferences.AppPreferences

class CreateItineraryActivity :
    BaseToolbarActivity(),
    CreateItineraryView,
    CreateItineraryAdapter.CreateItineraryListener,
    ItineraryDiscardDialog.DiscardListener,
    RemovePoiDialogFragment.Listener {

    /**
     * Counts onMove calls, not finished drags: ItemTouchHelper calls onMove each time the dragged
     * row crosses another, so dragging one row down three places adds 3. The total is handed to
     * saveItinerary.
     */
    private var reorderCount = 0

    // Parameters
    private var screenSource: String? = null

    // UI components
    @BindView(R.id.description)
    lateinit var description: EditText

    @BindView(R.id.empty)
    lateinit var empty: TextView

    @BindView(R.id.itinerary)
    lateinit var itinerary: RecyclerView

    @BindView(R.id.name)
    lateinit var name: EditText

    // Presenters
    @Inject lateinit var createItineraryPresenter: CreateItineraryPresenter

    // Preferences
    @Inject lateinit var sharedPreferences: AppPreferences

    // Adapter
    private lateinit var createItineraryAdapter: CreateItineraryAdapter
    /**
     * Holds the presenter's current itineraries. It is only read by showItineraryDraft to reject a
     * name that is already taken.
     */
    private val itineraries = mutableListOf<Itinerary>()

    /**
     * Lazy, so the helper is built on first use in onCreate after createItineraryAdapter is
     * assigned, since onMove uses that lateinit adapter. Drag is allowed up and down only; swipe
     * flags are 0, so rows cannot be swiped away.
     */
    private val itemTouchHelper by lazy {
        val dragCallback = object : ItemTouchHelper.SimpleCallback(
            (ItemTouchHelper.UP or ItemTouchHelper.DOWN),
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {

                // Both positions are taken from the bound adapter so the adapter's own list is
                // reordered with matching indexes. Returning true tells ItemTouchHelper the move
                // happened.
                val fromPos = viewHolder.bindingAdapterPosition
                val toPos = target.bindingAdapterPosition
                createItineraryAdapter.movePoi(fromPos, toPos)
                reorderCount++
                return true
            }

            // Never triggered because swipe directions are 0, but the abstract callback must still
            // be implemented.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // No action is triggered
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Dims the row while it is being dragged. clearView resets it to fully opaque
                    // once the drag ends.
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }
        }

        ItemTouchHelper(dragCallback)
    }

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePickedPoi(result)
    }

    /**
     * Only a RESULT_OK result carrying the picked-POI extra adds anything, so a cancelled search
     * leaves the list unchanged. A null parcelable is ignored by addPoi.
     */
    private fun handlePickedPoi(result: ActivityResult) {
        if (RESULT_OK == result.resultCode) {
            result.data?.let {
                if (it.hasExtra(ARGS_PICKED_POI)) {
                    addPoi(result.data?.getParcelableExtra(ARGS_PICKED_POI))
                }
            }
        }
    }

    /**
     * Emptiness is judged from the adapter's id list: with no ids the list is hidden and the empty
     * message is shown, otherwise the reverse.
     */
    private fun updateEmptyState() {
        if (createItineraryAdapter.poiIds.isEmpty()) {
            itinerary.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            itinerary.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    /**
     * Injection
     */
    override fun injectComponent(appComponent: AppComponent) {
        // The module is given this activity, which implements CreateItineraryView, so the
        // presenter can call back into it.
        appComponent
            .createItineraryComponent(CreateItineraryModule(this))
            .inject(this)
    }

    override fun getTitleText(): String {
        return getString(R.string.create_list_title)
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun hasMenu() = true

    override fun getMenuResource(): Int = R.menu.menu_create_list

    /**
     * A tap on a POI's save toggle does not remove it at once. It opens a confirmation dialog, and
     * the removal happens in onPoiRemoved. The tag lookup keeps repeated taps from stacking
     * several dialogs.
     */
    override fun onSaveToggled(poi: Poi) {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentByTag(RemovePoiDialogFragment.TAG) == null) {
            val removeDialog = RemovePoiDialogFragment.newInstance(poi)
            removeDialog.setListener(this)
            supportFragmentManager
                .beginTransaction()
                .add(removeDialog, RemovePoiDialogFragment.TAG).commit()
        }
    }

    /**
     * Back navigation asks for confirmation only when something has been entered (see hasContent).
     * onDiscard finishes the activity if the user agrees.
     */
    override fun onNavigationClicked() {
        if (hasContent()) {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.findFragmentByTag(ItineraryDiscardDialog.logTag) == null) {
                val removeDialog = ItineraryDiscardDialog.newInstance()
                removeDialog.setListener(this)
                supportFragmentManager
                    .beginTransaction()
                    .add(removeDialog, ItineraryDiscardDialog.logTag).commit()
            }
        } else {
            finish()
        }
    }

    override fun showItineraries(itineraries: List<Itinerary>) {
        this.itineraries.clear()
        this.itineraries.addAll(itineraries)
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener =

        Toolbar.OnMenuItemClickListener {
            onMenuItemSelected(it)
        }

    override fun getLayoutResource() = R.layout.activity_create_itinerary

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenSource = if (intent.hasExtra(ARGS_SCREEN_SOURCE)) {
            intent.getStringExtra(ARGS_SCREEN_SOURCE)!!
        } else {
            "New List"
        }

        // Requested first so showItineraries can fill the local list before the user saves.
        createItineraryPresenter.loadItineraries()
        createItineraryAdapter = CreateItineraryAdapter(this)
        createItineraryAdapter.setListener(this)
        itinerary.layoutManager = LinearLayoutManager(this)
        // State is restored only when both parallel lists were saved. The id list and the POI list
        // are written together in onSaveInstanceState.
        if (savedInstanceState != null &&
            savedInstanceState.containsKey(ARGS_SAVED_STATE_POI_IDS) &&
            savedInstanceState.containsKey(ARGS_SAVED_STATE_POIS)
        ) {
            createItineraryAdapter.addPois(
                savedInstanceState.getStringArrayList(ARGS_SAVED_STATE_POI_IDS)!!,
                savedInstanceState.getParcelableArrayList(ARGS_SAVED_STATE_POIS)!!
            )
        }
        itinerary.adapter = createItineraryAdapter
        // Attached after the adapter is set, which also forces creation of the lazy helper here.
        itemTouchHelper.attachToRecyclerView(itinerary)
        // Run after restoring so a recreated screen with POIs shows the list instead of the empty
        // message.
        updateEmptyState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this view from the presenter so later callbacks do not reach a destroyed
        // activity.
        createItineraryPresenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // POIs are stored as an id list and a POI list, which onCreate reads back with the same
        // keys.
        outState.putStringArrayList(ARGS_SAVED_STATE_POI_IDS, createItineraryAdapter.poiIds)
        outState.putParcelableArrayList(ARGS_SAVED_STATE_POIS, createItineraryAdapter.pois)
    }

    /**
     * "add" opens search and "save" starts the draft check through the presenter. Returning false
     * for other ids leaves them unhandled.
     */
    private fun onMenuItemSelected(item: MenuItem?): Boolean =

        when (item?.itemId) {
            R.id.add -> {
                launchSearch()
                true
            }
            R.id.save -> {
                createItineraryPresenter.showItineraryDraft(
                    name.text.toString(),
                    description.text.toString(),
                    createItineraryAdapter.pois
                )
                true
            }
            else -> {
                false
            }
        }

    override fun showItineraryDraft(
        name: String,
        description: String,
        poiList: List<Poi>
    ) {
        // Only a zero-length name is rejected; a name of spaces passes this check. The same dialog
        // tag is reused across this screen, so only one such message is shown at a time.
        if (name.isEmpty()) {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName()) == null) {
                val dialogFragment = GenericActionDialogFragment.newInstance(
                    null, getString(R.string.list_enter_a_name)
                )
                fragmentManager
                    .beginTransaction()
                    .add(dialogFragment, GenericActionDialogFragment.getClassName())
                    .commit()
            }
        } else {
            // Comparison ignores case, so "Museums" collides with an existing "museums". Finding a
            // match shows a message and returns without saving anything.
            for (itinerary in itineraries) {
                if (itinerary.name.equals(name, true)) {
                    val fragmentManager = supportFragmentManager
                    if (fragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName()) == null) {
                        val dialogFragment = GenericActionDialogFragment.newInstance(
                            null, getString(R.string.list_already_exists)
                        )
                        fragmentManager
                            .beginTransaction()
                            .add(dialogFragment, GenericActionDialogFragment.getClassName())
                            .commit()
                    }
                    return
                }
            }
            // Ids are collected in the adapter's current order, so drag reordering decides the
            // saved order. An empty POI list still saves, with an empty id list.
            val poi = mutableListOf<String>()
            if (poiList.isNotEmpty()) {
                for (item in poiList) {
                    poi.add(item.poiId.toString())
                    createItineraryPresenter.addPoi(screenSource!!, item)
                }
            }

            // The creation time is the current instant in epoch milliseconds from Joda-Time.
            createItineraryPresenter.saveItinerary(
                reorderCount,
                name,
                description,
                poi,
                DateTime().millis
            )
        }
    }

    /**
     * Results come back through searchLauncher to handlePickedPoi.
     */
    private fun launchSearch() = searchLauncher.launch(SearchActivity.createIntent(this, null, true))

    private fun addPoi(poi: Poi?) {
        poi?.let {
            // Duplicates are detected by the POI id as a string. A repeat only shows a message
            // naming the POI and is not added.
            if (createItineraryAdapter.poiIds.contains(it.poiId.toString())) {
                val fragmentManager = supportFragmentManager
                if (fragmentManager.findFragmentByTag(
                        GenericActionDialogFragment.getClassName()
                    ) == null
                ) {
                    val dialogFragment = GenericActionDialogFragment.newInstance(
                        null, getString(R.string.list_poi_already_exists, it.name)
                    )
                    fragmentManager
                        .beginTransaction()
                        .add(dialogFragment, GenericActionDialogFragment.getClassName())
                        .commit()
                }
            } else {
                createItineraryAdapter.addPoi(poi)
                updateEmptyState()
                // Reordering onboarding needs at least two POIs, since one item cannot be
                // reordered, and is skipped once acknowledged. Because the check uses <= 3, a
                // stored count of 3 still allows one more showing: counts 0, 1, 2 and 3 each pass.
                if (createItineraryAdapter.pois.size >= 2 &&
                    sharedPreferences.isUserHasAcknowledgedReorderingOnboarding().not() &&
                    sharedPreferences.getReorderingOnboardingCount() <= ONBOARDING_ENOUGH_TIMES
                ) {
                    val fragmentManager = supportFragmentManager
                    if (fragmentManager.findFragmentByTag(ItineraryReorderingOnboardingDialogFragment.TAG) == null) {
                        fragmentManager
                            .beginTransaction()
                            .add(
                                ItineraryReorderingOnboardingDialogFragment.newInstance(),
                                ItineraryReorderingOnboardingDialogFragment.TAG
                            )
                            .commit()
                        // Incremented only when the dialog is actually added, so a dialog that is
                        // already showing does not use up a showing.
                        sharedPreferences.incrementReorderingOnboardingCount()
                    }
                }
            }
        }
    }

    /**
     * Any non-empty name, description or POI list counts as unsaved work that triggers the discard
     * prompt.
     */
    private fun hasContent(): Boolean =

        if (name.text.toString().isEmpty() && description.text.toString().isEmpty() &&
            createItineraryAdapter.pois.isEmpty()
        ) {
            false
        } else {
            true
        }

    override fun onItinerarySaved() {
        finish()
    }

    override fun showError(errorMessage: String) {
        // Anchored to the RecyclerView so the snackbar attaches within this screen's layout.
        UiHelper().makeStyledSnackbar(itinerary, errorMessage, Snackbar.LENGTH_LONG, applicationContext).show()
    }

    companion object Navigator {
        private val CANONICAL_NAME: String = (CreateItineraryActivity::class.java).canonicalName!!
        private const val ARGS_SCREEN_SOURCE = "args_screen_source"
        private const val ARGS_PICKED_POI = "args_picked_poi"
        private const val ARGS_SAVED_STATE_POI_IDS = "args_saved_state_poi_ids"
        private const val ARGS_SAVED_STATE_POIS = "args_saved_state_pois"
        private const val ONBOARDING_ENOUGH_TIMES = 3

        /**
         * The screen-source extra read in onCreate is set here, so callers should start the screen
         * through this or start().
         */
        fun createIntent(context: Context, screenSource: String) =
            Intent(context, CreateItineraryActivity::class.java).apply {
                putExtra(ARGS_SCREEN_SOURCE, screenSource)
            }

        fun start(activity: FragmentActivity, screenSource: String) {
            ContextCompat.startActivity(activity, createIntent(activity, screenSource), null)
        }
    }

    override fun onDiscard() {
        finish()
    }

    /**
     * Called by RemovePoiDialogFragment after confirmation. The POI is removed by its id string,
     * then the empty state is refreshed, so removing the last POI shows the empty message.
     */
    override fun onPoiRemoved(poi: Poi?) {
        poi?.let {
            createItineraryAdapter.removePoi(it.poiId.toString())
            updateEmptyState()
        }
    }
}
