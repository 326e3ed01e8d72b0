/*
 * Loads a curated itinerary by the id in its intent and hands it to CuratedItineraryAdapter, while
 * CuratedItineraryPresenter answers through the CuratedItineraryView callbacks. The toolbar menu
 * opens a delete or copy dialog. Confirming a copy first loads the user's itineraries, so
 * showItineraries can pick a unique name before creating the copy. Confirming a delete asks the
 * presenter to remove the itinerary. Errors show an indefinite snackbar whose action reloads the
 * itinerary, and day rows open CuratedItineraryDayActivity with that day's POIs.
 */
package com.evritra.londonguide.feature.itineraries.multi.curateditinerary

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.UiHelper
import app.di.AppComponent
import app.itineraries.CuratedItineraryCopyDialog
import app.itineraries.CuratedItineraryDeleteDialog
import app.itinerary6.CuratedItineraryModule
import app.itinerary6.CuratedItineraryPresenter
import app.itinerary6.CuratedItineraryView
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.views.GifImageView
import com.evritra.londonguide.feature.imageviewer.ImageViewerActivity
import com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day.CuratedItineraryDayActivity
import org.joda.time.DateTime
import java.util.ArrayList
import javax.inject.Inject

/**
 * Shows a curated itinerary split into days and lets the user copy or unfollow it.
 */
class CuratedItineraryActivity : BaseToolbarActivity(), CuratedItineraryView, CuratedItineraryAdapter.CuratedItineraryListener, CuratedItineraryDeleteDialog.CuratedItineraryDeleteListener, CuratedItineraryCopyDialog.CuratedItineraryCopyListener {

    companion object Launcher {

        /**
         * Class canonical name
         */
        private val canonicalName = CuratedItineraryActivity::class.java.canonicalName!!

        /**
         * The id travels under "args_itinerary_id", the key onCreate checks. Without it, the
         * activity finishes at once.
         */
        fun createIntent(context: Context, itineraryId: Long): Intent {
            val intent = Intent(context, CuratedItineraryActivity::class.java)
            intent.putExtra("args_itinerary_id", itineraryId)

            return intent
        }

        /**
         * Starts the activity with no launch options.
         */
        fun start(activity: FragmentActivity, itineraryId: Long) {
            ContextCompat.startActivity(activity, createIntent(activity, itineraryId), null)
        }

        /*
         * Listeners
         */

        @JvmStatic
        private fun onSnackbarActionClicked(snackbar: Snackbar, mActivity: CuratedItineraryActivity, view: View) {
            // Retry action: dismisses the error and reloads the same itinerary id.
            snackbar.dismiss()
            mActivity.loadItinerary()
        }

        @JvmStatic
        private fun onMenuItemSelected(activity: CuratedItineraryActivity, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.unfollow -> {
                    // Looking up the tag first keeps repeated taps from stacking a second dialog
                    // while one is shown. It relies on itineraryId having been set in onCreate.
                    if (activity.supportFragmentManager.findFragmentByTag(CuratedItineraryDeleteDialog.Factory.dialogTag) == null) {
                        val dialog = CuratedItineraryDeleteDialog.Factory.newInstance(activity.itineraryId!!)
                        // The activity listens to the dialog, so it receives
                        // onCuratedItineraryDeleted.
                        dialog.setListener(activity)
                        activity.supportFragmentManager
                                .beginTransaction()
                                .add(dialog, CuratedItineraryDeleteDialog.Factory.dialogTag)
                                .commit()
                    }
                    // Returning true marks the item as handled, and any other item returns false.
                    return true
                }
                // Same guard as unfollow, applied to the copy dialog, whose confirmation arrives
                // in onCuratedItineraryCopied.
                R.id.make_a_copy -> {
                    if (activity.supportFragmentManager.findFragmentByTag(CuratedItineraryCopyDialog.Factory.dialogTag) == null) {
                        val dialog = CuratedItineraryCopyDialog.Factory.newInstance(activity.itineraryId!!)
                        dialog.setListener(activity)
                        activity.supportFragmentManager
                                .beginTransaction()
                                .add(dialog, CuratedItineraryCopyDialog.Factory.dialogTag)
                                .commit()
                    }
                    return true
                }
                else  -> return false
            }
        }
    }

    /*
    Ui
     */

    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.itineraryList)
    lateinit var itineraryList: RecyclerView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.background)
    lateinit var backgroundImage: GifImageView

    /*
    Data
     */

    private var itineraryId: Long? = null
    private var itinerary: CuratedItinerary? = null
    private lateinit var adapter: CuratedItineraryAdapter

    /*
    Dependencies
     */

    @Inject
    lateinit var viewHelper: UiHelper

    @Inject
    lateinit var presenter: CuratedItineraryPresenter

    /*
    Lifecycle
     */

    override fun injectComponent(appComponent: AppComponent) {
        // Builds the itinerary component with a module holding this activity, then injects
        // viewHelper and presenter.
        appComponent.curatedItineraryComponent(CuratedItineraryModule(this))
                .inject(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_curated_itinerary
    }

    override fun hasMenu(): Boolean {
        return true
    }

    override fun getMenuResource(): Int {
        return R.menu.menu_curated_itinerary
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener {
        return Toolbar.OnMenuItemClickListener { item ->
            onMenuItemSelected(
                    this,
                    item
            )
        }
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun onNavigationClicked() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Everything else depends on the itinerary id. Without the extra, the activity just
        // finishes and no adapter is set up.
        if (intent != null && intent.hasExtra("args_itinerary_id")) {
            itineraryId = intent.getLongExtra("args_itinerary_id", -1L)

            // The adapter is set up before loadItinerary, so showItinerary can pass the result
            // straight to it.
            adapter = CuratedItineraryAdapter(applicationContext, null)
            adapter.setCuratedItineraryListener(this)
            itineraryList.layoutManager = LinearLayoutManager(applicationContext)
            itineraryList.adapter = adapter

            loadItinerary()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's view after the base teardown.
        presenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val layoutManager = itineraryList.layoutManager as LinearLayoutManager
        // Stores the first visible row under "args_list_starting_position".
        outState.putInt("args_list_starting_position", layoutManager.findFirstVisibleItemPosition())
    }

    /*
    CuratedItineraryView
     */

    override fun showItinerary(itinerary: CuratedItinerary) {
        this.itinerary = itinerary

        setToolbarTitle(itinerary.name)

        // In landscape only, the background shows the first POI of the first day that has any. For
        // example, days [[], [a, b]] give position 1 and POI a; if no day has a POI, nothing is
        // loaded.
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            if (itinerary.pois != null && !itinerary.pois!!.isEmpty()) {
                val position = itinerary.pois!!.indices.firstOrNull {
                    !itinerary.pois!![it].isEmpty()
                } ?: -1

                if (position != -1) {
                    backgroundImage.loadGifWithOptions(itinerary.pois!![position][0].imageUrl, itinerary.pois!![position][0].gifUrl, true, false)
                }
            }
        }

        adapter.setItinerary(this.itinerary!!)
    }

    override fun onItinerarySaved() {
        viewHelper.makeStyledSnackbar(coordinatorLayout, getString(R.string.curated_itineraries_copy_made), Snackbar.LENGTH_LONG, applicationContext).show()
    }

    override fun showError(errorMessage: String) {
        // The snackbar is indefinite, so the message stays until the retry action or another
        // dismissal.
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, applicationContext)
        snackbar.setAction(R.string.error_message_default_action) {
            onSnackbarActionClicked(snackbar, this@CuratedItineraryActivity, it)
        }
        snackbar.show()
    }

    /**
     * Answers loadItineraries after a copy. It counts the user's itineraries whose names start,
     * ignoring case, with "My " plus this name, and appends that count when it is non-zero. For
     * "Soho", existing "My Soho" and "my soho 1" give "My Soho 2". Requires showItinerary to have
     * run first.
     */
    override fun showItineraries(itineraries: List<MultiItinerary>) {
        var duplicates = 0
        var prefix = "My ${itinerary!!.name}"
        itineraries
                .filter { it.name.startsWith(prefix, true) }
                .forEach { duplicates++ }
        if (duplicates != 0) {
            prefix = "$prefix $duplicates"
        }

        // Each day becomes a list of POI id strings in order, and every POI is also given to the
        // presenter. createItinerary then gets the name, the description, these ids and the
        // current time in milliseconds.
        val poiIds = arrayListOf<List<String>>()
        itinerary!!
                .pois!!.forEach { day ->
            val poiIdsDay = arrayListOf<String>()
            day.forEach { poi ->
                poiIdsDay.add(poi.poiId.toString())
                presenter.addPoi(poi)
            }
            poiIds.add(poiIdsDay)
        }
        presenter.createItinerary(prefix, itinerary!!.description, poiIds, DateTime().millis)
    }

    private fun loadItinerary() {
        // Requires itineraryId, which onCreate sets before the first call.
        presenter.loadItinerary(itineraryId!!)
    }

    /**
     * The copy is not created here; it waits for the itinerary list to arrive in showItineraries.
     */
    override fun onCuratedItineraryCopied(itineraryId: Long) {
        presenter.loadItineraries()
    }

    override fun onCuratedItineraryDeleted(itineraryId: Long) {
        presenter.removeItinerary(itineraryId)
    }

    /*
    CuratedItineraryAdapter.CuratedItineraryListener
     */

    override fun onPoiImageSelected(image: Image) {
        ImageViewerActivity.startSingle(this, image)
    }

    override fun onDayClicked(position: Int) {
        // The adapter's position indexes itinerary.pois as days. That day's list is copied into a
        // new ArrayList and passed with its position.
        CuratedItineraryDayActivity.start(this, ArrayList(itinerary!!.pois!![position]), position)
    }
}
