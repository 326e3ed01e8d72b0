/*
 * Shows the POIs of one itinerary day in a two-page ViewPager2, with page 0 a list and page 1 a
 * map, under tabs labelled from a string array. It needs the POI list and the day index as Intent
 * extras, built by createIntent, and closes itself if either is missing. The open page survives
 * recreation through onSaveInstanceState. Each page change makes a presenter call: page 0 calls
 * trackScreen and page 1 calls trackLeave.
 */
package com.evritra.londonguide.feature.itineraries.multi.curateditinerary.day

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import curateditinerary.CuratedItineraryDayPagerAdapter
import curateditinerary.CuratedItineraryDayPresenter
import curateditinerary.CuratedItineraryDayView
import curateditinerary.CuratedItineraryDayViewHolder
import app.di.AppComponent
import javax.inject.Inject

class CuratedItineraryDayActivity : BaseToolbarActivity(), CuratedItineraryDayView, MapFragment.Listener {

    @Inject lateinit var presenter: CuratedItineraryDayPresenter

    @BindView(R.id.tabs) lateinit var tabs: TabLayout
    @BindView(R.id.view_pager_v2) lateinit var viewPager: ViewPager2

    private var adapter: CuratedItineraryDayPagerAdapter? = null

    private var pois: ArrayList<Poi>? = null
    private var dayIndex: Int? = null

    private var tab: String? = null

    companion object {
        private val TAG = CuratedItineraryDayActivity::class.java.canonicalName!!

        /**
         * These extra keys must match the ones onCreate checks and reads.
         */
        fun createIntent(context: Context, pois: ArrayList<Poi>, dayIndex: Int): Intent {
            val intent = Intent(context, CuratedItineraryDayActivity::class.java)
            intent.putExtra("args_pois", pois)
            intent.putExtra("args_itinerary_day_index", dayIndex)
            return intent
        }

        fun start(activity: FragmentActivity, pois: ArrayList<Poi>, dayIndex: Int) {
            ContextCompat.startActivity(activity, createIntent(activity, pois, dayIndex), null)
        }

        /**
         * Labels are taken from the string array by position, so it needs at least one entry per
         * page the pager adapter provides.
         */
        private fun configureTab(activity: CuratedItineraryDayActivity, tab: TabLayout.Tab, position: Int) {
            tab.text = activity.applicationContext.resources.getStringArray(R.array.collections_tabs)[position]
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_curated_itinerary_day
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClicked() {
        finish()
    }

    override fun hasMenu(): Boolean {
        return false
    }

    override fun getMenuResource(): Int {
        return 0
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.curatedItineraryDayComponent(CuratedItineraryDayViewHolder(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras must be present; otherwise the activity finishes before any view setup.
        if (intent != null && intent.hasExtra("args_pois") && intent.hasExtra("args_itinerary_day_index")) {
            pois = intent.getParcelableArrayListExtra("args_pois")
            dayIndex = intent.getIntExtra("args_itinerary_day_index", -1)

            // The index is zero-based, so day index 0 shows as day 1.
            setToolbarTitle(getString(R.string.itinerary_item_day, (dayIndex!! + 1).toString()))

            if (savedInstanceState != null) {
                tab = savedInstanceState.getString("args_tab")
            }

            // Swiping is turned off, so pages change only through the tabs that TabLayoutMediator
            // links to the pager.
            viewPager.isUserInputEnabled = false
            adapter = CuratedItineraryDayPagerAdapter(this, applicationContext, pois!!)

            viewPager.adapter = adapter

            tabs.visibility = View.VISIBLE

            TabLayoutMediator(tabs, viewPager, TabLayoutMediator.TabConfigurationStrategy {
                tab, position -> configureTab(this, tab, position)
            }).attach()

            // A null, empty or "list" saved value opens the list page, and any other value opens
            // the map page; the matching presenter call is made once here.
            if (tab.isNullOrEmpty() || tab.equals("list")) {
                viewPager.currentItem = 0
                presenter.trackScreen()
            } else {
                viewPager.currentItem = 1
                presenter.trackLeave()
            }

            // The callback is registered after the first page is chosen, so that choice is not
            // reported again through onPageSelected.
            viewPager.registerOnPageChangeCallback(pageChangeListener)
        } else {
            finish()
        }
    }

    /**
     * Page 0 calls trackScreen and page 1 calls trackLeave; other positions are ignored.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    presenter.trackScreen()
                }
                1 -> {
                    presenter.trackLeave()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the presenter once it is destroyed.
        presenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores "list" for page 0 and "map" otherwise; onCreate reads the same key to restore the
        // page.
        outState.putString("args_tab", if (viewPager.currentItem == 0) "list" else "map")
    }

    override fun onMapLoaded() {
    }

    override fun onMapReset() {
    }

    override fun onPoiSelected(poi: Poi) {
    }
}
