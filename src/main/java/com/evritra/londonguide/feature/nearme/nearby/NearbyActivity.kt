/*
 * Shows places near one point of interest on two tabbed pages: a list at position 0 and a map at
 * position 1. Swiping is turned off, so pages change only through the tabs. The Launcher companion
 * packs the id, name, coordinates and an optional tab name into an Intent. onCreate checks those
 * extras, builds a Poi, wires the pager adapter and tab titles, opens the requested page and asks
 * the presenter to load it. After that, the page-change callback reloads list or map data on each
 * page switch, and onResume and onDestroy pass tracking and teardown to the same presenter.
 */
package com.evritra.londonguide.feature.nearme.nearby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.nearby.NearbyModule
import app.nearby.NearbyPresenter
import app.nearby.NearbyView
import butterknife.BindView
import category.CategoryPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.network.Poi
import javax.inject.Inject

class NearbyActivity: BaseToolbarActivity(), NearbyView {

    @BindView(R.id.tabs)
    lateinit var tabs: TabLayout
    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager2
    @Inject
    lateinit var nearbyPresenter: NearbyPresenter

    private var poiId = 0L
    private var poiName: String? = null

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.nearbyComponent(NearbyModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishes before any view setup if any extra is missing. Because getDoubleExtra defaults
        // to 0.0 here, a coordinate of exactly 0.0 is treated the same as an absent one.
        if (intent == null || !intent.hasExtra(Launcher.ARGS_POI_ID)
                || !intent.hasExtra(Launcher.ARGS_POI_NAME)
                || !intent.hasExtra(Launcher.ARGS_POI_LATITUDE)
                || intent.getDoubleExtra(Launcher.ARGS_POI_LATITUDE, 0.0) == 0.0
                || !intent.hasExtra(Launcher.ARGS_POI_LONGITUDE)
                || intent.getDoubleExtra(Launcher.ARGS_POI_LONGITUDE, 0.0) == 0.0) {
            finish()
            return
        }

        // The -1L default cannot be returned, since the key's presence was checked above.
        poiId = intent.getLongExtra(Launcher.ARGS_POI_ID, -1L)
        poiName = intent.getStringExtra(Launcher.ARGS_POI_NAME)
        val poiLat = intent.getDoubleExtra(Launcher.ARGS_POI_LATITUDE, 0.0)
        val poiLon = intent.getDoubleExtra(Launcher.ARGS_POI_LONGITUDE, 0.0)

        // poiName fills the placeholder in the nearby_title format string.
        setToolbarTitle(getString(R.string.nearby_title, poiName))

        // Disable swipes between pages
        viewPager.isUserInputEnabled = false

        val poi = Poi(poiId, poiName, poiLat, poiLon)
        val adapter = CategoryPagerAdapter(this, applicationContext, poi)
        viewPager.adapter = adapter
        // The mediator calls configureTab once per page position to set its label, and attach()
        // keeps tab selection and the pager's current page in step.
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            configureTab(this, tab, position)
        }.attach()

        val tab = intent.getStringExtra(Launcher.ARGS_TAB)
        // A missing, empty or "map" tab extra opens the map page (1). Any other value, for example
        // "list", opens page 0.
        if (TextUtils.isEmpty(tab) || TextUtils.equals(Launcher.TAB_MAP, tab)) {
            viewPager.currentItem = 1
            nearbyPresenter.loadNearbyMap(poiId)
        } else {
            viewPager.currentItem = 0
            nearbyPresenter.loadNearbyList(poiId)
        }

        // Registered only after the starting page has been set and loaded explicitly above, so
        // that initial currentItem assignment does not also reach the callback.
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_nearby
    }

    override fun getMenuResource(): Int {
        // Returns 0 together with hasMenu() returning false, so no menu is inflated.
        return 0
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun hasMenu(): Boolean {
        return false
    }

    override fun onNavigationClicked() {
        finish()
    }

    /**
     * Indexes categories_tabs by page position, so the array needs an entry for every page the
     * adapter exposes or the lookup throws an out-of-bounds exception.
     */
    private fun configureTab(activity: NearbyActivity, tab: TabLayout.Tab, position: Int) {
        tab.text = activity.applicationContext.resources
                .getStringArray(R.array.categories_tabs)[position]
    }

    override fun onDestroy() {
        super.onDestroy()
        nearbyPresenter.clearView()
    }

    override fun onResume() {
        super.onResume()
        // The !! holds when the name extra carried a non-null string. When onCreate calls
        // finish(), onResume is skipped, so this line is not reached with an unset name.
        nearbyPresenter.trackPoiSelected(poiName!!, poiId)
    }

    /**
     * Maps page 1 to a map load and page 0 to a list load; any other position does nothing.
     */
    private val pageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                1 -> {
                    nearbyPresenter.loadNearbyMap(poiId)
                }
                0 -> {
                    nearbyPresenter.loadNearbyList(poiId)
                }
            }
        }
    }

    /**
     * The extra keys are private, so callers build valid intents only through createIntent or
     * start. TAB_MAP is public so callers can request the map page.
     */
    companion object Launcher {

        private const val ARGS_POI_ID = "args_poi_id"
        private const val ARGS_POI_NAME = "args_poi_name"
        private const val ARGS_POI_LATITUDE = "args_poi_latitude"
        private const val ARGS_POI_LONGITUDE = "args_poi_longitude"
        private const val ARGS_TAB = "args_tab"

        const val TAB_MAP = "map"

        /**
         * tab may be null, which onCreate treats the same as TAB_MAP.
         */
        fun createIntent(context: Context, poiId: Long, poiName: String, poiLat: Double, poiLon: Double, tab: String?): Intent {
            return Intent(context, NearbyActivity::class.java).also {
                it.putExtra(ARGS_POI_ID, poiId)
                it.putExtra(ARGS_POI_NAME, poiName)
                it.putExtra(ARGS_POI_LATITUDE, poiLat)
                it.putExtra(ARGS_POI_LONGITUDE, poiLon)
                it.putExtra(ARGS_TAB, tab)
            }
        }

        fun start(activity: BaseActivity, poiId: Long, poiName: String, poiLat: Double, poiLon: Double, tab: String?) {
            ContextCompat.startActivity(activity, createIntent(activity, poiId, poiName, poiLat, poiLon, tab), null)
        }
    }
}
