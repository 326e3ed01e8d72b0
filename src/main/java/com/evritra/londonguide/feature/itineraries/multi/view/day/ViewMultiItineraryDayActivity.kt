/*
 * Shows one day of a multi-day itinerary as two pages, a list and a map, in a ViewPager2 whose
 * tabs come from a TabLayoutMediator. Swiping is turned off, so only the tabs switch pages. The
 * itinerary id and day index from the launch intent go to the pager adapter, and the current page
 * is saved as "list" or "map" and restored when the activity is recreated. The presenter's
 * tracking calls run for the starting page and on every page change. Selecting a POI opens a
 * dialog whose callback passes any non-null POI to presenter.addPoi with the current time in
 * milliseconds.
 */
package com.evritra.londonguide.feature.itineraries.multi.view.day

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.map.MapFragment
import org.joda.time.DateTime
import app.di.AppComponent
import app.itineraries.ItineraryRemovePoiDialog
import multiitineraryday.MultiItineraryDayPagerAdapter
import multiitineraryday.ViewMultiItineraryDayModule
import multiitineraryday.ViewMultiItineraryDayPresenter
import multiitineraryday.ViewMultiItineraryDayView
import javax.inject.Inject

class ViewMultiItineraryDayActivity : BaseToolbarActivity(),
        ViewMultiItineraryDayView,
        MapFragment.Listener,
        ItineraryRemovePoiDialog.ItineraryRemovePoiListener {

    @BindView(R.id.tabs)
    lateinit var tabs: TabLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager2

    private lateinit var adapter: MultiItineraryDayPagerAdapter

    /**
     * Both values are set only when onCreate finds the two extras; the later !! uses assume that
     * path ran.
     */
    private var itineraryId: Long? = null
    private var dayIndex: Int? = null

    @Inject
    lateinit var presenter: ViewMultiItineraryDayPresenter

    /**
     * Holds the tab string saved by the previous instance, and is null on a fresh start.
     */
    private var selectedTab: String? = null

    override fun injectComponent(appComponent: AppComponent) {
        appComponent
                .viewMultiItineraryDayComponent(ViewMultiItineraryDayModule(this))
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null &&
                intent.hasExtra(ARGS_ITINERARY_ID) &&
                intent.hasExtra(ARGS_ITINERARY_DAY_INDEX)) {
            itineraryId = intent.getLongExtra(ARGS_ITINERARY_ID, -1L)
            dayIndex = intent.getIntExtra(ARGS_ITINERARY_DAY_INDEX, -1)

            // The day is shown one-based: a dayIndex of 0 formats the title with "1".
            setToolbarTitle(getString(R.string.itinerary_item_day, (dayIndex!! + 1).toString()))

            if (savedInstanceState != null) {
                selectedTab = savedInstanceState.getString(ARGS_TAB)
            }

            viewPager.isUserInputEnabled = false

            adapter = MultiItineraryDayPagerAdapter(this, applicationContext, itineraryId!!, dayIndex!!)

            viewPager.adapter = adapter

            tabs.visibility = View.VISIBLE

            TabLayoutMediator(tabs, viewPager) { tab, position ->
                configureTab(tab, position)
            }.attach()

            // An empty or "list" value opens page 0, and any other value opens page 1; the only
            // other value ever saved is "map". A fresh start therefore lands on the list.
            if (TextUtils.isEmpty(selectedTab) || TextUtils.equals(selectedTab, TAB_LIST)) {
                viewPager.currentItem = 0
                presenter.trackDayListView()
            } else {
                viewPager.currentItem = 1
                presenter.trackDayMapView()
            }

            // The callback is added only after the starting page has been chosen and tracked
            // above.
            viewPager.registerOnPageChangeCallback(pageChangeListener)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Page 0 is saved as "list" and any other page as "map", matching how onCreate reads the
        // value back.
        outState.putString(ARGS_TAB, if (viewPager.currentItem == 0) TAB_LIST else TAB_MAP)
    }

    /**
     * The object is created with the activity, before onCreate runs, so it already exists when
     * onCreate registers it. Positions other than 0 and 1 are not tracked.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    presenter.trackDayListView()
                }
                1 -> {
                    presenter.trackDayMapView()
                }
            }
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The collections_tabs string array is indexed by page position, so it needs an entry for
        // each of the two pages.
        tab.text = applicationContext.resources.getStringArray(R.array.collections_tabs)[position]
    }

    /**
     * Map callbacks need no handling on this screen.
     */
    override fun onMapLoaded() {
    }

    override fun onMapReset() {
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_view_multi_itinerary_day
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun getTitleText(): String? {
        return null
    }

    /**
     * There is no toolbar menu, so the menu resource and click listener below are 0 and null.
     */
    override fun hasMenu(): Boolean {
        return false
    }

    override fun getMenuResource(): Int {
        return 0
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun onNavigationClicked() {
        finish()
    }

    /**
     * A null poi is ignored. Otherwise it is removed from this day, stamped with the current time
     * in epoch milliseconds.
     */
    override fun onPoiRemoved(poi: Poi?) {
        poi?.let {
            presenter.addPoi(itineraryId!!, dayIndex!!, it, DateTime().millis)
        }
    }

    override fun onPoiSelected(poi: Poi) {
        // The tag check keeps a second selection from adding another removal dialog while one is
        // attached. This activity is set as the dialog's ItineraryRemovePoiListener.
        if (supportFragmentManager.findFragmentByTag(ItineraryRemovePoiDialog.Factory.dialogTag) == null) {
            val dialog = ItineraryRemovePoiDialog.Factory.newInstance(poi)
            dialog.setListener(this)

            supportFragmentManager
                    .beginTransaction()
                    .add(dialog, ItineraryRemovePoiDialog.Factory.dialogTag)
                    .commit()
        }
    }

    companion object Launcher {
        private val className = ViewMultiItineraryDayActivity::class.java.canonicalName!!

        private const val ARGS_ITINERARY_ID = "args_itinerary_id"

        private const val ARGS_ITINERARY_DAY_INDEX = "args_itinerary_day_index"

        private const val ARGS_TAB = "args_tab"

        private const val TAB_LIST = "list"

        private const val TAB_MAP = "map"

        /**
         * Supplies both extras that onCreate checks; without them the activity finishes
         * immediately.
         */
        fun createIntent(context: Context, itineraryId: Long, dayIndex: Int): Intent {
            val args = Intent(context, ViewMultiItineraryDayActivity::class.java)
            args.putExtra(ARGS_ITINERARY_ID, itineraryId)
            args.putExtra(ARGS_ITINERARY_DAY_INDEX, dayIndex)
            return args
        }

        fun launch(activity: FragmentActivity, itineraryId: Long, dayIndex: Int) {
            ContextCompat.startActivity(
                    activity,
                    createIntent(activity, itineraryId, dayIndex),
                    null
            )
        }
    }
}
