/*
 * Lets the user edit one itinerary's name, description and ordered list of places, then hands the
 * result to the injected presenter. onCreate reads the itinerary id from the intent and builds the
 * adapter. It then either restores the working state from the saved bundle or asks the presenter
 * to load it, and the view callbacks fill the fields and a snapshot of the original values. Places
 * arrive from the search screen's result, leave through the removal dialog's listener, and are
 * reordered by dragging; each path updates the adapter plus the added, pending and counter fields.
 * Leaving or saving compares the live fields with the snapshot to decide whether to ask, validate
 * or just finish.
 */
package com.evritra.londonguide.feature.itineraries.single.edit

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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.helpers.UiHelper
import app.itinerary.edit.EditItineraryModule
import app.itinerary.edit.EditItineraryPresenter
import app.itinerary.edit.EditItineraryView
import app.itinerary4.ItineraryDiscardDialog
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

class EditItineraryActivity : BaseToolbarActivity(), EditItineraryView,
    EditItineraryAdapter.EditItineraryListener , ItineraryDiscardDialog.DiscardListener, RemovePoiDialogFragment.Listener{

    /**
     * Set only from the launching intent's extra in onCreate; later code unwraps it with !!,
     * relying on onCreate's guard having finished the activity otherwise.
     */
    private var itineraryId: Long? = null

    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.empty)
    lateinit var empty: TextView

    @BindView(R.id.name)
    lateinit var name: EditText

    @BindView(R.id.description)
    lateinit var description: EditText

    @BindView(R.id.itinerary)
    lateinit var itinerary: RecyclerView

    @Inject
    lateinit var editItineraryPresenter: EditItineraryPresenter

    @Inject
    lateinit var viewHelper: UiHelper

    /**
     * Snapshot of the loaded values, compared against the live fields by hasUnsavedChanges and
     * saveItinerary; null until showItinerary or a state restore sets them.
     */
    private var originalName: String? = null
    private var originalDescription: String? = null
    private val originalPoiIds = mutableListOf<String>()
    /**
     * Every itinerary from showItineraries, used only for the case-insensitive duplicate-name
     * check in saveItinerary.
     */
    private val itineraries = mutableListOf<Itinerary>()

    /**
     * Created in onCreate before anything reads it; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var editItineraryAdapter: EditItineraryAdapter
    /**
     * Lazy, so the callback is built after editItineraryAdapter exists; it is first touched when
     * attached at the end of onCreate. Only up and down drags are allowed, and the swipe flags are
     * 0.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(
        object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Dims the dragged row to half opacity; clearView restores full opacity when the
                // gesture ends, so the two overrides must stay paired.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }

            // Left empty: with swipe flags of 0, no swipe gesture starts.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // onMove fires for each row the dragged item passes, so reorderCount counts move
                // steps rather than whole drags. Dragging a row from position 0 to position 3 adds
                // 3.
                val sourcePosition = viewHolder.bindingAdapterPosition
                val targetPosition = target.bindingAdapterPosition
                editItineraryAdapter.movePoi(sourcePosition, targetPosition)
                reorderCount++
                return true
            }
        })
    }
    /**
     * Both counters are passed to the presenter on save and survive recreation through the saved
     * bundle.
     */
    private var reorderCount = 0
    private var pendingPoiCount = 0
    @Inject
    lateinit var sharedPreferences: AppPreferences

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->  handlePickedPoi(result)}


    /**
     * addedPois collects places picked from search in this session, and pendingPois collects
     * places removed through the dialog. Both are replayed to the presenter in saveItinerary and
     * kept in the saved bundle.
     */
    private val addedPois = mutableListOf<Poi>()
    private val pendingPois = mutableListOf<Poi>()
    override fun injectComponent(appComponent: AppComponent) {
        appComponent.editItineraryComponent(EditItineraryModule(this)).inject(this)
    }

    override fun getLayoutResource(): Int = R.layout.activity_edit_itinerary
    override fun getMenuResource(): Int = R.menu.menu_edit_list

    override fun getNavigationIconRes(): Int = R.drawable.ic_arrow_back

    /**
     * The indefinite snackbar stays until its action is tapped. The action dismisses it and
     * reloads the itinerary, which is the retry path after an error.
     */
    override fun showError(errorMessage: String) {
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, applicationContext)
        snackbar.setAction(R.string.error_message_default_action) { onSnackbarActionClicked(snackbar) }
        snackbar.show()
    }

    override fun finishEditing() {
        finish()
    }
    private fun onSnackbarActionClicked(snackbar: Snackbar) {
        snackbar.dismiss()
        loadItinerary()
    }

    /**
     * The tag lookup stops repeated taps from stacking dialogs; the dialog reports back through
     * onPoiRemoved because this activity is set as its listener.
     */
    override fun onPoiSaveToggled(poi: Poi) {
        val factory = RemovePoiDialogFragment
        if (supportFragmentManager.findFragmentByTag(factory.TAG) == null) {
            factory.newInstance(poi).apply {
                setListener(this@EditItineraryActivity)
            }.also {
                supportFragmentManager.beginTransaction()
                    .add(it, factory.TAG)
                    .commit()
            }
        }
    }
    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener { onMenuItemSelected(it)

    }
    /**
     * With unsaved edits, a single discard dialog is shown (the tag check prevents a second), and
     * onDiscard finishes. Otherwise the activity finishes at once.
     */
    override fun onNavigationClicked() {
        if (hasUnsavedChanges()) {
            // Ask before leaving with unsaved changes
            if (supportFragmentManager.findFragmentByTag(ItineraryDiscardDialog.logTag) == null) {
                val discardDialog = ItineraryDiscardDialog.newInstance()
                discardDialog.setListener(this)
                supportFragmentManager.beginTransaction()
                    .add(discardDialog, ItineraryDiscardDialog.logTag)
                    .commit()
            }
        } else {
            finish()
        }
    }

    /**
     * Returns true for the add and save items so the toolbar treats them as handled; any other id,
     * or a null item, gives false.
     */
    private fun onMenuItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.add -> {
                openSearch()
                true
            }

            R.id.save -> {
                saveItinerary()
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Compares the name, the description, and then the ordered place ids against the snapshot. For
     * example, originals [a,b] and adapter [b,a] have equal sizes, so the index check finds a
     * differs from b and returns true. A null originalName compared with an empty field also
     * counts as changed.
     */
    private fun hasUnsavedChanges(): Boolean {
        if (originalName != name.text.toString()) {
            return true
        } else if (originalDescription != description.text.toString()) {
            return true
        } else if (originalPoiIds.size != editItineraryAdapter.poiIds.size) {
            return true
        } else {
            return originalPoiIds.size != editItineraryAdapter.poiIds.size
                    || (originalPoiIds.indices).any { originalPoiIds[it] != editItineraryAdapter.poiIds[it] }
        }
    }

    /**
     * The order matters. Unchanged edits just finish. An empty name, or a name used by another
     * itinerary ignoring case, shows one message dialog and returns before anything reaches the
     * presenter. Only after both checks are the added and pending places replayed and the save
     * request sent.
     */
    private fun saveItinerary() {
        if (!hasUnsavedChanges()) {
            return finish()
        }
        if (name.text.toString().isEmpty()) {
            if (supportFragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName()) == null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(GenericActionDialogFragment.newInstance(
                        null,
                        getString(R.string.list_enter_a_name)),
                        GenericActionDialogFragment.getClassName()
                    ).commit()
            }
            return
        }
        // The id comparison excludes the itinerary being edited, so keeping its own name, or
        // changing only its case, passes.
        itineraries.forEach {
            if (itineraryId != it.id && it.name.equals(name.text.toString(), ignoreCase = true)) {
                if (supportFragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName()) == null) {
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            GenericActionDialogFragment.newInstance(
                                null,
                                getString(R.string.list_already_exists)
                            ),
                            GenericActionDialogFragment.getClassName()
                        )
                        .commit()
                }
                return
            }
        }
        // Each place picked this session goes to markPoiVisited, and each place in pendingPois
        // goes to addPoiToItinerary with the current time, before the main save call.
        if (addedPois.isNotEmpty())
            addedPois.forEach {
                editItineraryPresenter.markPoiVisited(it)
            }
        if (pendingPois.isNotEmpty())
            pendingPois.forEach {
                editItineraryPresenter.addPoiToItinerary(itineraryId!!, it.poiId.toString(), DateTime().millis)
            }

        // The flag arguments are the strings "true" or "false". editedPois is "true" when the
        // place count differs or any place was added or removed, so a pure reorder leaves it
        // "false" and only reorderCount reflects it. For example, one drag over 2 rows with no
        // adds gives editedPois "false" and titleHintId 2.
        editItineraryPresenter.saveItinerary(
            changedTitle = if (originalName != name.text.toString()) "true" else "false",
            changedDescription = if (originalDescription != description.text.toString()) "true" else "false",
            editedPois = if(originalPoiIds.size != editItineraryAdapter.poiIds.size
                ||addedPois.isNotEmpty() ||
                pendingPois.isNotEmpty())"true" else "false",
            titleHintId = reorderCount,
            descriptionHintId =  addedPois.size,
            error_you_should_add_at_least_one_poi =  pendingPoiCount,
            itineraryId =  itineraryId!!,
            name =  name.text.toString(),
            description =  description.text.toString(),
            pois =  editItineraryAdapter.poiIds,
            updatedAt =  DateTime().millis
        )
    }

    /**
     * Replaces the cached list instead of appending, so repeated loads do not duplicate entries in
     * the name check.
     */
    override fun showItineraries(itineraries: List<Itinerary>) {
        this.itineraries.clear()
        this.itineraries.addAll(itineraries)
    }

    /**
     * The snapshot and the live fields are set from the same itinerary. originalPoiIds is cleared
     * first, so a reload from the retry snackbar does not append to the old snapshot. The adapter
     * receives copies of the itinerary's lists.
     */
    override fun showItinerary(itinerary: Itinerary) {
        originalName = itinerary.name
        name.setText(itinerary.name)
        originalDescription = itinerary.description
        description.setText(itinerary.description)
        originalPoiIds.clear()
        originalPoiIds.addAll(itinerary.poiIds)
        editItineraryAdapter.addPois(ArrayList(itinerary.poiIds), ArrayList(itinerary.pois))
        updateEmptyState()
    }
    private fun loadItinerary() {
        editItineraryPresenter.loadItinerary(itineraryId!!)
    }

    /**
     * Without the id extra, the activity finishes at once and nothing else is set up. With it, the
     * full itinerary list is always requested, but the single itinerary is loaded only when no
     * saved state exists. A restore instead reinstates the adapter lists, snapshot, added and
     * pending places, and counters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null && intent.hasExtra("args_itinerary_id")) {
            editItineraryPresenter.trackScreenView()
            itineraryId = intent.getLongExtra("args_itinerary_id", -1)
            editItineraryPresenter.loadItineraries()
            editItineraryAdapter = EditItineraryAdapter(this)
            editItineraryAdapter.setListener(this)
            itinerary.layoutManager = LinearLayoutManager(this)
            // Both adapter keys must be present; otherwise the code falls back to a fresh load and
            // ignores the rest of the bundle.
            if (savedInstanceState != null && savedInstanceState.containsKey("args_saved_state_poi_ids") && savedInstanceState.containsKey(
                    "args_saved_state_pois"
                )
            ) {
                editItineraryAdapter.addPois(
                    savedInstanceState.getStringArrayList("args_saved_state_poi_ids") as ArrayList<String>,
                    savedInstanceState.getParcelableArrayList<Poi>(
                        "args_saved_state_pois"
                    ) as ArrayList<Poi>
                )
                updateEmptyState()
                originalName = savedInstanceState.getString("args_saved_state_original_name")
                originalDescription = savedInstanceState.getString("args_saved_state_original_description")
                // These lists start empty on a new instance, so addAll yields exactly the saved
                // contents.
                savedInstanceState.getStringArrayList("args_saved_state_original_poi_ids")?.let { originalPoiIds.addAll(it) }
                savedInstanceState.getParcelableArrayList<Poi>("args_saved_state_added_pois")?.let { addedPois.addAll(it) }
                savedInstanceState.getParcelableArrayList<Poi>("args_saved_state_pending_pois")?.let { pendingPois.addAll(it) }
                reorderCount = savedInstanceState.getInt("args_saved_state_reorder_count", 0)
                pendingPoiCount = savedInstanceState.getInt("args_saved_state_pending_poi_count", 0)
            } else {
                loadItinerary()
            }
            // In both branches, the adapter and drag helper are attached only after the data is in
            // place.
            itinerary.adapter = editItineraryAdapter
            itemTouchHelper.attachToRecyclerView(itinerary)
        } else {
            finish()
        }
    }

    /**
     * Tells the presenter its view is gone once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        editItineraryPresenter.clearView()
    }

    /**
     * The keys must match those read in onCreate. The adapter's lists are put directly, while the
     * activity's own lists are copied into new ArrayLists because these bundle methods take
     * ArrayList.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter's live lists are saved alongside the originals, so edits survive rotation.
        outState.putStringArrayList("args_saved_state_poi_ids", editItineraryAdapter.poiIds)
        outState.putParcelableArrayList("args_saved_state_pois", editItineraryAdapter.pois)
        outState.putString("args_saved_state_original_name", originalName)
        outState.putString("args_saved_state_original_description", originalDescription)
        outState.putStringArrayList("args_saved_state_original_poi_ids", ArrayList(originalPoiIds))
        outState.putParcelableArrayList("args_saved_state_added_pois", ArrayList(addedPois))
        outState.putParcelableArrayList("args_saved_state_pending_pois", ArrayList(pendingPois))
        outState.putInt("args_saved_state_reorder_count", reorderCount)
        outState.putInt("args_saved_state_pending_poi_count", pendingPoiCount)
    }

    /**
     * The picked place comes back through searchLauncher to handlePickedPoi.
     */
    private fun openSearch() {
        searchLauncher.launch(
            SearchActivity.createIntent(this, null, true)
        )
    }
    /**
     * Cancelled results, results without data and results without the picked-place extra are all
     * ignored.
     */
    private fun handlePickedPoi(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            result.data?.let {
                if (it.hasExtra("args_picked_poi")) {
                    addPoi(it.getParcelableExtra("args_picked_poi"))
                }
            }
        }
    }

    /**
     * A place whose id is already in the adapter only triggers a message naming it; otherwise it
     * is recorded in addedPois and appended. The reordering hint appears when the list holds at
     * least two places and the user has not acknowledged it. It also needs a stored show count of
     * 3 or less, and each showing increments that count.
     */
    private fun addPoi(poi: Poi?) {
        poi?.let {
            if (editItineraryAdapter.poiIds.contains(it.poiId.toString())) {
                if (supportFragmentManager.findFragmentByTag(GenericActionDialogFragment.getClassName()) == null) {
                    val message = getString(R.string.list_poi_already_exists, poi.name)
                    supportFragmentManager.beginTransaction().add(GenericActionDialogFragment.newInstance(
                        null, message), GenericActionDialogFragment.getClassName()).commit()
                }
            } else {
                addedPois.add(it)
                editItineraryAdapter.addPoi(it)
                updateEmptyState()
                if(editItineraryAdapter.pois.size>=2
                    && !sharedPreferences.isUserHasAcknowledgedReorderingOnboarding()
                    && sharedPreferences.getReorderingOnboardingCount()<=3) {
                    if (supportFragmentManager.findFragmentByTag(
                            ItineraryReorderingOnboardingDialogFragment.TAG) == null) {
                        supportFragmentManager.beginTransaction().add(
                            ItineraryReorderingOnboardingDialogFragment.newInstance(),
                            ItineraryReorderingOnboardingDialogFragment.TAG).commit()
                        sharedPreferences.incrementReorderingOnboardingCount()
                    }
                }
            }
        }
    }

    /**
     * Shows the empty text instead of the list whenever the adapter holds no place ids.
     */
    private fun updateEmptyState() {
        if (editItineraryAdapter.poiIds.isEmpty()) {
            itinerary.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            itinerary.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    /**
     * Called when the discard dialog is confirmed: leaves without saving anything.
     */
    override fun onDiscard() {
        finish()
    }

    override fun getTitleText(): String {
        return getString(R.string.list_edit_title )
    }
    override fun hasMenu(): Boolean = true
    /**
     * Called by the removal dialog, and a null place is ignored. Otherwise the place is recorded
     * in pendingPois, the counter is incremented, and the place is removed from the adapter by its
     * id string.
     */
    override fun onPoiRemoved(poi: Poi?) {
        poi?.let {
            pendingPois.add(it)
            pendingPoiCount++
            editItineraryAdapter.removePoi(it.poiId.toString())
            updateEmptyState()
        }
    }

    /**
     * createIntent puts the id under the same extra key that onCreate checks, and start launches
     * that intent from the given activity.
     */
    companion object {

        private val className = EditItineraryActivity::class.java.canonicalName!!

        fun createIntent(context: Context, itineraryId: Long): Intent {
            return Intent(context, EditItineraryActivity::class.java)
                .also {
                    it.putExtra("args_itinerary_id", itineraryId)
                }
        }
        fun start(activity: FragmentActivity, itineraryId: Long) {
            ContextCompat.startActivity(activity, EditItineraryActivity.createIntent(activity, itineraryId), null)
        }
    }
}
