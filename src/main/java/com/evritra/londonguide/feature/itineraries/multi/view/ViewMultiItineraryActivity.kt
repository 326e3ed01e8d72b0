/*
 * Shows a saved multi-day itinerary. It reads the itinerary id and name from its launch intent,
 * asks the presenter to load that itinerary, and fills the RecyclerView adapter when showItinerary
 * receives the result. Loading is requested from onCreate, from the error snackbar's retry action
 * and from a local broadcast receiver reacting to update events that name this id. Toolbar items
 * open the edit screen or a delete dialog whose callback deletes through the presenter and closes
 * the screen. The receiver is registered in onCreate and unregistered in onDestroy, where the
 * presenter also drops its view.
 */
package com.evritra.londonguide.feature.itineraries.multi.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.helpers.UiHelper
import app.itineraries.ItineraryDeleteDialog
import app.itinerary8.MultiItineraryModule
import app.itinerary8.MultiItineraryPresenter
import app.itinerary8.MultiItineraryView
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.feature.imageviewer.ImageViewerActivity
import com.evritra.londonguide.feature.itineraries.EditItineraryOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.multi.edit.EditMultiItineraryActivity
import com.evritra.londonguide.feature.itineraries.multi.view.day.ViewMultiItineraryDayActivity

class ViewMultiItineraryActivity : BaseToolbarActivity(),
    MultiItineraryView,
    ViewMultiItineraryAdapter.ViewMultiItineraryListener,
    ItineraryDeleteDialog.ItineraryDeleteListener {

    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.backgroundImage)
    lateinit var backgroundImage: GifImageView

    @BindView(R.id.itineraryList)
    lateinit var itineraryList: RecyclerView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    lateinit var viewHelper: UiHelper

    lateinit var presenter: MultiItineraryPresenter

    /**
     * Set once in onCreate from the intent; the !! uses elsewhere depend on onCreate having passed
     * its extras check.
     */
    private var itineraryId: Long? = null

    private var itineraryName: String? = null

    /**
     * Stays null until the first showItinerary call, and the update receiver uses it to skip
     * reloads while nothing has been shown yet.
     */
    private var itinerary: MultiItinerary? = null

    /**
     * Restored from the saved bundle in onCreate; it holds the first visible row recorded by
     * onSaveInstanceState.
     */
    private var listStartingPosition: Int = 0

    private lateinit var adapter: ViewMultiItineraryAdapter

    /**
     * The extra is cast to a list of ids without a check. For example, ids [3, 7] reload this
     * screen when it shows itinerary 7 and has already displayed it once, while ids [3] are
     * ignored.
     */
    private val itineraryUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            @Suppress("UNCHECKED_CAST")
            intent?.apply {
                val ids = getSerializableExtra("itinerary_ids") as ArrayList<Long>
                if (ids.contains(itineraryId!!) && itinerary != null) {
                    loadItinerary()
                }
            }
        }
    }

    override fun showPrompt() {
        // Checking the tag first keeps repeated calls from stacking several onboarding dialogs.
        if (supportFragmentManager.findFragmentByTag(EditItineraryOnboardingDialogFragment.TAG) == null) {
            supportFragmentManager.beginTransaction().add(EditItineraryOnboardingDialogFragment.newInstance(),
                    EditItineraryOnboardingDialogFragment.TAG).commit()
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.viewMultiItineraryComponent(MultiItineraryModule(this)).inject(this)
    }

    override fun showError(errorMessage: String) {
        // The snackbar stays until its action is tapped; the action dismisses it and retries the
        // same load.
        val snackBar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, applicationContext)
        snackBar.setAction(R.string.error_message_default_action) {
            snackBar.dismiss()
            loadItinerary()
        }
        snackBar.show()
    }

    override fun onItineraryDeleted(itineraryId: Long) {
        presenter.deleteItinerary(itineraryId)
        finish()
    }

    override fun getLayoutResource() = R.layout.activity_view_multi_itinerary

    override fun getMenuResource() = R.menu.menu_view_multi_itinerary

    override fun getNavigationIconRes() = R.drawable.ic_arrow_back

    override fun getTitleText(): String? = null

    override fun hasMenu() = true

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener =
            Toolbar.OnMenuItemClickListener { menuItem ->
                val id = menuItem?.itemId
                // Returns true for the edit and delete items to mark the click as consumed, and
                // false for any other item so it is not treated as handled.
                return@OnMenuItemClickListener if (id != null && id == R.id.edit) {
                    EditMultiItineraryActivity.Launcher.start(this, itineraryId!!)
                    true
                } else if (id != null && id == R.id.delete) {
                    // The tag lookup stops a second tap from adding another delete dialog while
                    // one is attached. The activity sets itself as the listener so the dialog can
                    // report back through onItineraryDeleted.
                    if (supportFragmentManager.findFragmentByTag(ItineraryDeleteDialog.Factory.dialogTag) == null) {
                        val dialog = ItineraryDeleteDialog.Factory.newInstance(itineraryId!!)
                        dialog.setListener(this)
                        supportFragmentManager.beginTransaction()
                                .add(dialog, ItineraryDeleteDialog.Factory.dialogTag).commit()
                    }
                    true
                } else {
                    false
                }
            }

    /**
     * Navigation
     */
    override fun onNavigationClicked() {
        finish()
    }

    override fun onHeroImageClicked(heroImage: Image) {
        ImageViewerActivity.startSingle(this, heroImage)
    }

    override fun onDayClicked(day: Int) {
        ViewMultiItineraryDayActivity.Launcher.launch(this, itineraryId!!, day)
    }

    /**
     * Activity lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are required; without either one the activity finishes before registering
        // the receiver, building the adapter or loading. Because of this check, the default values
        // passed to the getters below are never used.
        if (intent == null || !intent.hasExtra(ARG_ITINERARY_ID) || !intent.hasExtra(ARG_ITINERARY_NAME)) {
            finish()
            return
        }

        if (savedInstanceState != null) {
            listStartingPosition = savedInstanceState.getInt(ARG_LIST_STARTING_POSITION)
        }

        itineraryId = intent.getLongExtra(ARG_ITINERARY_ID, -1)
        itineraryName = intent.getStringExtra(ARG_ITINERARY_NAME)
        setToolbarTitle(itineraryName)

        // Registered before the first load, so update events that arrive during loading are
        // received. The receiver still ignores them until showItinerary has stored a result.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(itineraryUpdatesReceiver,
                IntentFilter("multi_itineraries_updated_event"))

        // The adapter starts without an itinerary; showItinerary supplies it later through
        // setItinerary.
        adapter = ViewMultiItineraryAdapter(applicationContext, null)
        adapter.setListener(this)
        itineraryList.layoutManager = LinearLayoutManager(applicationContext)
        itineraryList.adapter = adapter

        loadItinerary()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the registration in onCreate; clearView releases this activity
        // from the presenter.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(itineraryUpdatesReceiver)
        presenter.clearView()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        val layoutManager = itineraryList.layoutManager
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is
        // visible, so an empty list saves -1.
        val firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        savedInstanceState.putInt(ARG_LIST_STARTING_POSITION, firstVisibleItem)
    }

    override fun showItinerary(itinerary: MultiItinerary) {
        // The screen is registered with the presenter on every successful load, including reloads
        // from the retry action and from the update receiver.
        presenter.registerScreen()
        this.itinerary = itinerary

        // show background image in landscape
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation && itinerary.pois != null && !itinerary.pois.isEmpty()) {
            // The first day with at least one POI supplies the blurred, non-clickable background.
            // For days [[], [a, b], [c]] the loop stops at index 1 and loads a's image and gif
            // URLs; if every day is empty, nothing is loaded.
            var indexLongestDay = -1
            for (i in itinerary.pois.indices) {
                val pois = itinerary.pois[i]
                if (!pois.isEmpty()) {
                    indexLongestDay = i
                    break
                }
            }
            if (indexLongestDay != -1) {
                backgroundImage.loadGifWithOptions(itinerary.pois[indexLongestDay][0].imageUrl,
                        itinerary.pois[indexLongestDay][0].gifUrl, blur = true, clickable = false)
            }
        }

        adapter.setItinerary(itinerary)

        presenter.maybeShowRatingPrompt()
    }

    private fun loadItinerary() {
        presenter.loadItinerary(itineraryId!!)
    }

    companion object {

        private val CLASS_NAME = ViewMultiItineraryActivity::class.java.canonicalName!!
        private const val ARG_ITINERARY_ID = "args_itinerary_id"
        private const val ARG_ITINERARY_NAME = "args_itinerary_name"
        private const val ARG_LIST_STARTING_POSITION = "args_list_starting_position"

        /**
         * Builds the intent carrying both extras that onCreate requires; launching without them
         * makes the activity finish at once.
         */
        fun createIntent(context: Context, itineraryId: Long, itineraryName: String): Intent {
            val intent = Intent(context, ViewMultiItineraryActivity::class.java)
            intent.putExtra(ARG_ITINERARY_ID, itineraryId)
            intent.putExtra(ARG_ITINERARY_NAME, itineraryName)
            return intent
        }

        fun start(activity: FragmentActivity, itineraryId: Long, itineraryName: String) {
            ContextCompat.startActivity(activity, createIntent(activity, itineraryId, itineraryName), null)
        }
    }

}
