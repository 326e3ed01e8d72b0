/*
 * Shows one followed list, named by the tag code in the launching intent, as two tabbed pages in a
 * ViewPager2, and lets the user save a copy of it as a new itinerary. onCreate reads the tag code,
 * finishing at once if it is absent, and asks the presenter to load the list. Results come back
 * through the FollowedListView methods. The copy flow starts in the toolbar menu, which opens
 * MakeCopyDialogFragment. Confirming it loads the existing itineraries, and showItineraries then
 * picks a name and saves the copy. The selected page survives recreation and decides which
 * tracking call is made when the list is shown.
 */
package com.evritra.londonguide.feature.itineraries.single.followedlist

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.app.Theme
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.map.MapFragment

import app.di.AppComponent
import followedlist.CollectionPagerAdapter
import followedlist.FollowedListModule
import followedlist.FollowedListPresenter
import followedlist.FollowedListView
import app.helpers.UiHelper
import itineraries.MakeCopyDialogFragment

import javax.inject.Inject

import org.joda.time.DateTime

class FollowedListActivity : BaseToolbarActivity(), FollowedListView,
    MapFragment.Listener, MakeCopyDialogFragment.Listener {

    companion object {
        private val className = FollowedListActivity::class.java.canonicalName!!
        private const val ARGS_TAG_CODE = "args_tag_code"
        private const val ARGS_TAB = "args_tab"
        /**
         * Page 0 is saved as this value, and every other page as "map".
         */
        private const val ARGS_TAB_LIST = "list"

        /**
         * A null tagCode still puts the key, so onCreate checks the value rather than the key.
         */
        fun createIntent(context: Context, tagCode: String?): Intent =
            Intent(context, FollowedListActivity::class.java).apply {
                putExtra(ARGS_TAG_CODE, tagCode)
            }

        fun start(activity: FragmentActivity, tagCode: String?) {
            ContextCompat.startActivity(activity, createIntent(activity, tagCode), null)
        }
    }

    @Inject
    lateinit var followedListPresenter: FollowedListPresenter

    @Inject
    lateinit var viewHelper: UiHelper

    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.tabs)
    lateinit var tabs: TabLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager2

    /**
     * Stays null until showFollowedList runs. showItineraries and the page callback dereference it
     * with !!, so they must not run before the list has loaded.
     */
    private var followedList: FollowedList? = null
    private var tagCode: String? = null
    /**
     * Set only when restoring saved state, so a fresh launch always opens page 0.
     */
    private var tabArgument: String? = null

    override fun getLayoutResource(): Int = R.layout.activity_followed_list
    override fun hasMenu(): Boolean = true
    override fun getMenuResource(): Int = R.menu.menu_followed_list
    override fun getTitleText(): String? = null
    override fun getNavigationIconRes(): Int = R.drawable.ic_arrow_back
    override fun onMapReset() {}
    override fun onMapLoaded() {}
    override fun onNavigationClicked() { finish() }
    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? =
        Toolbar.OnMenuItemClickListener { it.handleMakeCopy() }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.followedListComponent(FollowedListModule(this)).inject(this)
    }

    override fun showError(errorMessage: String) {
        // The indefinite snackbar stays until its action dismisses it and reloads with the same
        // tag code.
        viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, applicationContext).apply {
            setAction(R.string.error_message_default_action) { this.dismissSnackbarAndReload() }
        }.show()
    }

    private fun Snackbar.dismissSnackbarAndReload() {
        this.dismiss()
        loadFollowedList()
    }

    override fun showFollowedList(followedList: FollowedList) {
        this.followedList = followedList
        followedListPresenter.trackOpen(this.followedList!!)
        setToolbarTitle(this.followedList!!.name)
        // Swiping is disabled, so pages change only through the tabs or in code.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = CollectionPagerAdapter(this, applicationContext, this.followedList!!)
        tabs.apply { visibility = View.VISIBLE }
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            tab.text = applicationContext.resources.getStringArray(R.array.collections_tabs)[position]
        }.attach()

        // Example: a restored "list" or no saved value selects page 0 and calls trackStart. A
        // restored "map" selects page 1 and calls trackStop.
        if (TextUtils.isEmpty(tabArgument) || TextUtils.equals(tabArgument, ARGS_TAB_LIST)) {
            viewPager.currentItem = 0
            followedListPresenter.trackStart(this.followedList!!)
        } else {
            viewPager.currentItem = 1
            followedListPresenter.trackStop(this.followedList!!)
        }

        // The callback is registered only after the initial page is set and tracked above, so that
        // selection is not tracked twice. Unregistering first keeps a reload from adding a second
        // callback that would double every page-change call.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        applyTheme(this.followedList!!.collection.themeValue)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                // Only pages 0 and 1 produce tracking calls.
                0 -> followedListPresenter.trackStart(followedList!!)
                1 -> followedListPresenter.trackStop(followedList!!)
            }
        }
    }

    private fun applyTheme(theme: Theme?) {
        // With no theme, the default colours stay.
        theme ?: return

        applyToolbarColors(theme.layerScreenToolbarColour, theme.layerScreenToolbarIconColour,
            theme.layerScreenToolbarTitleColour)

        // Each colour is applied only when present. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        if (!TextUtils.isEmpty(theme.layerScreenTabBackgroundColour)) {
            tabs.setBackgroundColor(Color.parseColor(theme.layerScreenTabBackgroundColour))
        }
        if (!TextUtils.isEmpty(theme.layerScreenTabHighlightColour)) {
            tabs.setSelectedTabIndicatorColor(Color.parseColor(theme.layerScreenTabHighlightColour))
        }
        // Text colours are set only when both are given, because setTabTextColors takes the normal
        // and selected colours together.
        if (!TextUtils.isEmpty(theme.layerScreenTabTextColourUnselected)
            && !TextUtils.isEmpty(theme.layerScreenTabTextColourSelected)
        ) {
            tabs.setTabTextColors(Color.parseColor(theme.layerScreenTabTextColourUnselected),
                Color.parseColor(theme.layerScreenTabTextColourSelected))
        }
    }

    /**
     * Copy name example: for a list named Parks, if 2 itineraries start with (ignoring case) "My
     * Parks", the copy is named "My Parks 2". A count of 0 leaves "My Parks".
     */
    override fun showItineraries(itineraries: List<Itinerary>) {
        var suffix = "My ${followedList!!.name}"
        val numberSuffix = itineraries.count { itinerary -> itinerary.name.startsWith(suffix, true) }
        if (numberSuffix != 0) {
            suffix += " $numberSuffix"
        }

        // Each POI of the followed list is added, in order, to the id list of the copy and is also
        // recorded as visited.
        val poiIds = ArrayList<String>()
        followedList!!.pois.forEach {
            poiIds.add(it.poiId.toString())
            followedListPresenter.recordPoiVisit(it)
        }

        // The copy is saved under the list's tag code with the current time in milliseconds.
        followedListPresenter.saveFollowedList(suffix, followedList!!.tagCode, "",
            poiIds, DateTime().millis)
    }

    private fun MenuItem?.handleMakeCopy(): Boolean {
        when (this?.itemId) {
            R.id.make_a_copy -> {
                // The tag check stops repeated taps from stacking a second dialog.
                if (supportFragmentManager.findFragmentByTag(MakeCopyDialogFragment.Factory.TAG) == null) {
                    supportFragmentManager.beginTransaction()
                        .add(MakeCopyDialogFragment.Factory.newInstance(tagCode!!)
                            .apply { setListener(this@FollowedListActivity) }, MakeCopyDialogFragment.Factory.TAG)
                        .commit()
                }
                return true
            }
        }
        return false
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun onFollowedListSaved() {
        viewHelper.makeStyledSnackbar(coordinatorLayout, getString(R.string.followed_list_copy_made),
            Snackbar.LENGTH_LONG, applicationContext).show()
    }

    override fun onPoiSelected(poi: Poi) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, including the null value that createIntent puts for a null tagCode,
        // closes the activity before any load.
        if (intent != null && intent.getStringExtra(ARGS_TAG_CODE) != null) {
            tagCode = intent.getStringExtra(ARGS_TAG_CODE)
        } else {
            finish()
            return
        }

        if (null != savedInstanceState) {
            tabArgument = savedInstanceState.getString(ARGS_TAB)
        }

        loadFollowedList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the presenter that this view is gone when the activity is destroyed.
        followedListPresenter.clearView()
    }

    private fun loadFollowedList() {
        followedListPresenter.loadFollowedList(tagCode!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this back into tabArgument, and showFollowedList treats any value other
        // than empty or "list" as page 1.
        outState.putString(ARGS_TAB, if (0 == viewPager.currentItem) ARGS_TAB_LIST else "map")
    }

    /**
     * Confirming the dialog only loads the itineraries. Their arrival in showItineraries is what
     * names and saves the copy.
     */
    override fun onCopyConfirmed(tagCode: String) = followedListPresenter.loadItineraries()
}
