/*
 * Shows one saved itinerary in two pager tabs, a list at index 0 and a map at index 1, and gets
 * its data from an injected presenter. onCreate exits unless the intent has both the id and the
 * name. Otherwise it shows the name as the toolbar title, restores the chosen tab, registers for
 * update broadcasts and asks the presenter to load. The presenter answers with showItinerary,
 * which stores the itinerary and then builds the pager. That order matters because setupViewPager
 * uses itinerary!!. Toolbar menu actions and dialog results go back to the presenter, and
 * onDestroy unregisters the receiver and clears the presenter's view.
 */
package com.evritra.londonguide.feature.itineraries.single.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.EditItineraryOnboardingDialogFragment
import com.evritra.londonguide.feature.itineraries.single.edit.EditItineraryActivity
import com.evritra.londonguide.feature.map.MapFragment
import app.di.AppComponent
import itineraries.DeleteItineraryDialogFragment
import itineraries.RemovePoiDialogFragment
import app.helpers.UiHelper
import java.util.ArrayList
import javax.inject.Inject
import org.joda.time.DateTime
import app.itinerary3.ItineraryPagerAdapter
import app.itinerary3.ViewItineraryModule
import app.itinerary3.ViewItineraryPresenter
import app.itinerary3.ViewItineraryView

class ViewItineraryActivity : BaseToolbarActivity(), ViewItineraryView, MapFragment.Listener,
        DeleteItineraryDialogFragment.Listener,
        RemovePoiDialogFragment.Listener {

    companion object {
        /**
         * canonicalName is forced non-null with !!, which holds for a named top-level class like
         * this one.
         */
        private val CLASS_NAME = ViewItineraryActivity::class.java.canonicalName!!
        private const val ARGS_ITINERARY_ID = "args_itinerary_id"
        private const val ARGS_ITINERARY_NAME = "args_itinerary_name"
        private const val ARGS_TAB = "args_tab"
        /**
         * These are the values saved under ARGS_TAB. Any value other than TAB_LIST, when present,
         * selects the second page.
         */
        private const val TAB_LIST = "list"
        private const val TAB_MAP = "map"
        private const val KEY_ITINERARY_IDS = "itinerary_ids"
        private const val UPDATE_ITINERARIES_EVENT = "single_itineraries_updated_event"

        /**
         * Both extras are required, because onCreate finishes the activity if either one is
         * missing.
         */
        fun createIntent(context: Context, itineraryId: Long, itineraryName: String): Intent {
            val intent = Intent(context, ViewItineraryActivity::class.java)
            intent.putExtra(ARGS_ITINERARY_ID, itineraryId)
            intent.putExtra(ARGS_ITINERARY_NAME, itineraryName)
            return intent
        }

        fun start(activity: FragmentActivity, itineraryId: Long, itineraryName: String) {
            ContextCompat.startActivity(activity, ViewItineraryActivity.createIntent(activity, itineraryId, itineraryName), null)
        }
    }

    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager2

    @BindView(R.id.tabLayout)
    lateinit var tabs: TabLayout

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    private var itinerary: Itinerary? = null

    @Inject
    lateinit var presenter: ViewItineraryPresenter

    @Inject
    lateinit var viewHelper: UiHelper

    private var itineraryId: Long? = null
    private var itineraryName: String? = null

    private var pagerAdapter: ItineraryPagerAdapter? = null

    private var initialTab: String? = null

    /**
     * Tracks each page the user moves to. Page 0 calls trackPageView and page 1 calls trackAction,
     * and any other position does nothing.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> presenter.trackPageView()
                1 -> presenter.trackAction()
            }
        }
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener {
        return Toolbar.OnMenuItemClickListener { item: MenuItem? ->
            var wasHandled = true
            when (item?.itemId) {
                R.id.edit -> {
                    EditItineraryActivity.start(this, itineraryId!!)
                }
                R.id.delete -> {
                    // Checking the tag first keeps repeated taps from stacking two delete dialogs.
                    if (supportFragmentManager.findFragmentByTag(DeleteItineraryDialogFragment.TAG) == null) {
                        val fragment = DeleteItineraryDialogFragment.newInstance(itineraryId!!)
                        fragment.setListener(this)
                        supportFragmentManager
                                .beginTransaction()
                                .add(fragment, DeleteItineraryDialogFragment.TAG)
                                .commit()
                    }
                }
                else -> {
                    wasHandled = false
                }
            }
            wasHandled
        }
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun hasMenu(): Boolean {
        return true
    }

    @LayoutRes
    override fun getLayoutResource(): Int {
        return R.layout.activity_view_itinerary
    }

    @MenuRes
    override fun getMenuResource(): Int {
        return R.menu.menu_view_itinerary
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClicked() {
        finish()
    }

    private fun setupViewPager() {
        // Swiping is turned off, so pages change only through the tabs or code.
        viewPager.isUserInputEnabled = false
        pagerAdapter = ItineraryPagerAdapter(this, applicationContext, itinerary!!)
        viewPager.adapter = pagerAdapter
        tabs.visibility = View.VISIBLE

        // The mediator asks configureTab for each position, and the tab titles come from the
        // collections_tabs string array indexed by position.
        TabLayoutMediator(tabs, viewPager) { tab: TabLayout.Tab, position: Int ->
            configureTab(this, tab, position)
        }.attach()

        // A null or empty saved tab, or TAB_LIST, opens the list. For example, if the activity is
        // recreated while the map is showing, onSaveInstanceState has stored TAB_MAP, so page 1
        // opens and trackAction runs once.
        if (TextUtils.isEmpty(initialTab) || TextUtils.equals(initialTab, TAB_LIST)) {
            viewPager.currentItem = 0
            presenter.trackPageView()
        } else {
            viewPager.currentItem = 1
            presenter.trackAction()
        }

        // showItinerary can run more than once, for example after an error retry. Removing the
        // callback before adding it keeps one registration, so each page change is tracked once.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun configureTab(activity: ViewItineraryActivity, tab: TabLayout.Tab, position: Int) {
        tab.text = activity.applicationContext.resources.getStringArray(R.array.collections_tabs)[position]
    }

    override fun onMapLoaded() {
    }

    override fun onMapReset() {
    }

    override fun showRatingPrompt() {
        // The tag check stops a second onboarding dialog from being added if one is already
        // attached.
        if (supportFragmentManager.findFragmentByTag(EditItineraryOnboardingDialogFragment.TAG) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(EditItineraryOnboardingDialogFragment.newInstance(), EditItineraryOnboardingDialogFragment.TAG)
                    .commit()
        }
    }

    override fun injectComponent(component: AppComponent) {
        component.viewItineraryComponent(ViewItineraryModule(this)).inject(this)
    }

    override fun showError(errorMessage: String) {
        val errorSnackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, applicationContext)
        // The retry action dismisses the indefinite snackbar and asks the presenter to load the
        // same itinerary id again.
        errorSnackbar.setAction(R.string.error_message_default_action) {
            errorSnackbar.dismiss()
            loadItinerary()
        }
        errorSnackbar.show()
    }

    /**
     * The itinerary must be stored before setupViewPager, which reads it with itinerary!!.
     */
    override fun showItinerary(itinerary: Itinerary) {
        this.itinerary = itinerary
        presenter.openItineraryScreen()
        setupViewPager()
        presenter.checkRatingPrompt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving early skips registering the receiver and loading, so none of the later !! reads
        // of itineraryId run.
        if (intent == null || !intent.hasExtra(ARGS_ITINERARY_ID) || !intent.hasExtra(ARGS_ITINERARY_NAME)) {
            finish()
            return
        }

        presenter.openItineraryScreen()
        // The -1 default is never used because hasExtra was checked above.
        itineraryId = intent.getLongExtra(ARGS_ITINERARY_ID, -1)
        itineraryName = intent.getStringExtra(ARGS_ITINERARY_NAME)
        setToolbarTitle(itineraryName)
        // Only a recreated activity has a saved tab. A fresh launch leaves initialTab null, which
        // selects the list.
        savedInstanceState?.let {
            initialTab = it.getString(ARGS_TAB)
        }
        // The receiver is registered before loading starts so updates sent during the load are not
        // missed, and onDestroy unregisters it.
        LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(updateReceiver, IntentFilter(UPDATE_ITINERARIES_EVENT))
        loadItinerary()
    }

    override fun onPoiSelected(poi: Poi) {
        if (supportFragmentManager.findFragmentByTag(RemovePoiDialogFragment.TAG) == null) {
            val fragment = RemovePoiDialogFragment.newInstance(poi)
            fragment.setListener(this)
            supportFragmentManager
                    .beginTransaction()
                    .add(fragment, RemovePoiDialogFragment.TAG)
                    .commit()
        }
    }

    /**
     * A null poi does nothing. Otherwise the presenter gets the itinerary id, the poi and the
     * current time in milliseconds.
     */
    override fun onPoiRemoved(poi: Poi?) {
        poi?.let {
            presenter.addPoi(itineraryId!!, poi, DateTime().millis)
        }
    }

    // Refreshes the toolbar title when this itinerary is updated elsewhere
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra is cast to a list of Long ids. Only a broadcast that names this
            // itinerary's id changes anything.
            val updatedIds = intent.getSerializableExtra(KEY_ITINERARY_IDS) as ArrayList<Long>
            // The title can only be refreshed once showItinerary has stored an itinerary, and it
            // uses that stored itinerary's name.
            if (updatedIds.contains(itineraryId!!) && itinerary != null) {
                setToolbarTitle(itinerary!!.name)
            }
        }
    }

    private fun loadItinerary() {
        presenter.loadItinerary(itineraryId!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(updateReceiver)
        presenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Page 0 is saved as TAB_LIST and any other page as TAB_MAP, which onCreate reads back
        // into initialTab.
        outState.putString(ARGS_TAB, if (viewPager.currentItem == 0) TAB_LIST else TAB_MAP)
    }

    override fun onDeleteConfirmed(itineraryId: Long) {
        // The removal is handed to the presenter, and the screen closes right away without waiting
        // for it to finish.
        presenter.removeItinerary(itineraryId)
        finish()
    }
}
