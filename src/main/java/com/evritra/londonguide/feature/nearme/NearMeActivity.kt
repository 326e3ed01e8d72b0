/*
 * Runs the Near Me screen, which finds the user's location and then shows a two-page pager of
 * nearby places as a list and a map. Location permission is requested in onCreate, and a granted
 * permission starts Mapbox location updates. The first usable fix is stored in lastLocation,
 * updates stop, and control passes to the injected NearMePresenter, which calls back through the
 * NearMeView methods to set the title and build the pager. The activity remembers whether it
 * started with fine-location permission and restarts itself in onStart when that changes. Sharing
 * builds a Firebase short dynamic link while a loading dialog is shown.
 */
package com.evritra.londonguide.feature.nearme

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import category.CategoryPagerAdapter
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.dialogfragments.GenericDialogFragment
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.category.list.CategoryListFragment
import com.evritra.londonguide.feature.map.MapFragment
import com.evritra.londonguide.feature.search.SearchActivity
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.OnboardingFactory
import app.helpers.ShareLinkBuilder
import app.helpers.UiHelper
import javax.inject.Inject
import logging.Logger
import nearme.LocationPermissionDeniedDialog
import nearme.NearMeModule
import nearme.NearMePresenter
import nearme.NearMeView
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult

/**
 * Acts as the view for NearMePresenter and as the listener for the map fragment, the list fragment
 * and the permission-denied dialog.
 */
class NearMeActivity : BaseToolbarActivity(),
    NearMeView,
    MapFragment.Listener,
    CategoryListFragment.CategoryListListener,
    LocationPermissionDeniedDialog.Listener {

    @BindView(R.id.tabs)
    lateinit var tabs: TabLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager2

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var viewHelper: UiHelper

    @Inject
    lateinit var nearMePresenter: NearMePresenter

    private lateinit var shareDialogFragment: GenericDialogFragment

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    @Inject
    lateinit var appHelper: OnboardingFactory

    @Inject
    lateinit var shareHelper: ShareLinkBuilder
    /**
     * Stays null until requestLocationUpdates first runs, so stopLocationUpdates does nothing
     * before then.
     */
    private var locationClient: LocationEngine? = null

    /**
     * Starts as a 0,0 placeholder in onCreate and is reset to 0,0 when no location or no London
     * location is available; hideLoading passes whatever it holds to the pager adapter.
     */
    private lateinit var lastLocation: Location

    /**
     * Fine-location permission state at creation or restore; onStart compares it with the current
     * state to spot permission changes made while the screen was away.
     */
    private var startedWithLocationPermission: Boolean = false
    /**
     * Either "list", "map" or null, taken from the launch intent or the saved state and read once
     * by applyInitialTab.
     */
    private var selectedTab: String? = null

    /**
     * Built fresh on each hideLoading call, so the pager pages always get the lastLocation current
     * at that moment.
     */
    private lateinit var categoryFragmentPagerAdapter: CategoryPagerAdapter

    // Page 0 is the list, page 1 the map
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Also fires when applyInitialTab changes the page in code, because the callback is
        // registered before the delayed applyInitialTab runs.
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                nearMePresenter.trackNearMeEnabled()
            } else if (position == 1) {
                nearMePresenter.trackNearMeDisabled()
            }
        }
    }

    /**
     * The share item passes the visible page as "list" or "map" to the presenter, using the same
     * page mapping as onSaveInstanceState; the search item asks the presenter for a location
     * request.
     */
    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return Toolbar.OnMenuItemClickListener {
            when {
                it?.itemId == R.id.share -> {
                    nearMePresenter.onTabSelected(if (viewPager.currentItem == 0) "list" else "map")
                    true
                }

                it?.itemId == R.id.search -> {
                    nearMePresenter.onLocationRequested()
                    true
                }

                else -> false
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_near_me
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.nearMeComponent(NearMeModule(this)).inject(this)
    }

    /**
     * Opens SearchActivity and passes null; this screen's own views are not changed.
     */
    override fun showLoading() {
        SearchActivity.start(this, null)
    }

    override fun showPermissionDenied() {
        val listLocation = lastLocation
        // The location counts as inside London when it is no farther from the centre than the bounds point
        val centerLondon = Location("Centre of London")
        centerLondon.latitude = getString(R.string.center_london_latitude).toDouble()
        centerLondon.longitude = getString(R.string.center_london_longitude).toDouble()
        val boundsOfLondon = Location("Bounds of London")
        boundsOfLondon.latitude = getString(R.string.near_me_bounds_of_london_latitude).toDouble()
        boundsOfLondon.longitude = getString(R.string.near_me_bounds_of_london_longitude).toDouble()
        val boundsDistance = centerLondon.distanceTo(boundsOfLondon)
        val distance = centerLondon.distanceTo(listLocation)

        // For example, a bounds point 20,000 m from the centre and a location 25,000 m away gives
        // 25,000 > 20,000, so onOutsideLondon is chosen; equal distances count as inside.
        if (distance > boundsDistance) {
            nearMePresenter.onOutsideLondon()
        } else {
            nearMePresenter.onLocationFound(listLocation.latitude, listLocation.longitude)
        }
    }

    /**
     * Drops any known location so the pager later gets a 0,0 location, and shows the
     * permission-denied dialog with this activity as its listener.
     */
    override fun showNotFound() {
        setToolbarTitle(getString(R.string.near_me_top_20_pois_title))
        lastLocation = Location("Location not found")
        lastLocation.latitude = 0.0
        lastLocation.longitude = 0.0
        with(LocationPermissionDeniedDialog) {
            // The tag lookup keeps a second dialog from being added if this runs again while one
            // is already showing.
            if (supportFragmentManager.findFragmentByTag(getTag()) == null) {
                val dialogFragment = newInstance()
                dialogFragment.setListener(this@NearMeActivity)
                supportFragmentManager.beginTransaction().add(dialogFragment, getTag()).commit()
            }
        }
    }

    override fun showLocationFound() {
        setToolbarTitle(getString(R.string.near_me_title))
    }

    /**
     * Unlike showNotFound, no dialog is shown; only the title and the 0,0 location change.
     */
    override fun showOutsideLondon() {
        setToolbarTitle(getString(R.string.near_me_top_20_pois_title))
        lastLocation = Location("Location not in London")
        lastLocation.latitude = 0.0
        lastLocation.longitude = 0.0
    }

    /**
     * Swaps the progress bar for the tabs and pager and wires the pager to lastLocation and the
     * first category parameter value.
     */
    override fun hideLoading() {
        tabs.visibility = View.VISIBLE
        viewPager.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // Swiping is turned off, so pages change only through the tabs or code.
        viewPager.isUserInputEnabled = false

        categoryFragmentPagerAdapter = CategoryPagerAdapter(
            this,
            applicationContext,
            null,
            resources.getStringArray(R.array.categories_parameter_values)[0],
            lastLocation
        )
        viewPager.adapter = categoryFragmentPagerAdapter

        TabLayoutMediator(tabs, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            configureTab(tab, position)
        }).attach()
        // Waits 200 ms before choosing the start page, giving the new adapter and tab mediator
        // time to settle before setCurrentItem.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            applyInitialTab()
        }, 200)
        // Unregistering first keeps the callback from being registered twice when hideLoading runs
        // more than once.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The tab position indexes straight into the tab-title array, so that array needs an entry
        // for every pager page.
        tab.text = applicationContext.resources.getStringArray(R.array.categories_tabs)[position]
    }

    private fun applyInitialTab() {
        // TextUtils.isEmpty is true for null, so a missing tab opens the map page (1); only a
        // value other than "map", such as "list", opens page 0.
        if (TextUtils.isEmpty(selectedTab) || TextUtils.equals(selectedTab, "map")) {
            viewPager.setCurrentItem(1)
            nearMePresenter.trackNearMeDisabled()
        } else {
            viewPager.setCurrentItem(0)
            nearMePresenter.trackNearMeEnabled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved flag wins when present; if the bundle is null or lacks the key, the current
        // fine-location permission is used.
        startedWithLocationPermission =
            savedInstanceState?.getBoolean(
                STATE_START_WITH_LOCATION_PERMISSION,
                androidFrameworkHelper.hasPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
                ?: androidFrameworkHelper.hasPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
        selectedTab = intent.getStringExtra(KEY_TAB)
        // A restored bundle replaces the intent's tab, even with null when the bundle has no tab
        // key.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getString(KEY_TAB)
        }

        // lastLocation must be set before anything can read this lateinit field, and hideLoading
        // may run before any real fix arrives.
        lastLocation = Location("Initial location")
        lastLocation.latitude = 0.0
        lastLocation.longitude = 0.0
        // On a fresh start the two sides match by construction, so permission is always requested;
        // after a restore they differ only if permission changed, and onStart then restarts the
        // screen.
        if (startedWithLocationPermission == androidFrameworkHelper.hasPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            requestLocationPermission()
        }
        // A single dialog instance is created here and reused for every share.
        shareDialogFragment = GenericDialogFragment.newInstance(getString(R.string.share_loading))
    }

    /**
     * The presenter's view is cleared after the activity is destroyed, so later presenter
     * callbacks do not reach this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        nearMePresenter.clearView()
    }

    /**
     * Request codes 1 and 2 from the companion object tell the foreground location result apart
     * from the background one.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                // Coarse permission alone is enough to start updates here, even when every result
                // in grantResults is a denial.
                if (androidFrameworkHelper.isAnyGranted(grantResults) || androidFrameworkHelper.hasPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    // With a grant now held, location updates start here.
                    requestLocationUpdates()
                    if (!androidFrameworkHelper.hasPermission(
                            this,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        // Background location is asked for separately and only on Android Q and
                        // later, the first release where it is a separate runtime permission.
                        if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                REQUEST_BACKGROUND_LOCATION_PERMISSION
                            )
                        }
                    }
                } else {
                    // Without any location grant the presenter is told no location was found.
                    nearMePresenter.onLocationNotFound()
                }
            }
            // The background result is only logged; location updates are already running from the
            // foreground grant either way.
            REQUEST_BACKGROUND_LOCATION_PERMISSION -> {
                if (androidFrameworkHelper.isAnyGranted(grantResults)) {
                    Logger.tag(NearMeActivity::class.java.canonicalName)
                        .log("User has granted background location permissions")
                } else {
                    Logger.tag(NearMeActivity::class.java.canonicalName)
                        .log("User has denied background location permissions")
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then builds a short link for the given tab; the dialog is removed
     * when the task finishes, whether it succeeds or fails.
     */
    override fun showTab(tab: String) {
        supportFragmentManager.beginTransaction()
            .add(shareDialogFragment, GenericDialogFragment.getClassName()).commit()
        // The listener is tied to this activity, so the Tasks API drops it when the activity stops
        // and the completion then goes unhandled; onResume clears the leftover dialog.
        shareHelper.createNearMeShareLink(applicationContext, tab)
            .addOnCompleteListener(this) { task: Task<ShortDynamicLink?> ->
                supportFragmentManager.beginTransaction()
                    .remove(shareDialogFragment).commit()
                // A task can succeed with a null result, so both checks are needed before the
                // short link is read.
                if (task.isSuccessful && task.result != null) {
                    startActivity(
                        shareHelper.createNearMeShareIntent(
                            "Near me\n\n${task.result!!.shortLink}"
                        )
                    )
                } else {
                    viewHelper.showToast(this, R.string.firebase_dynamic_link_failed)
                }
            }
    }

    /**
     * The map and list fragment callbacks are accepted but do nothing on this screen.
     */
    override fun onMapLoaded() {
    }

    override fun onPoiSelected(poi: Poi) {
    }

    override fun onMapReset() {
    }

    override fun onListChanged() {
    }

    override fun hasMenu(): Boolean {
        return true
    }

    override fun getMenuResource(): Int {
        return R.menu.menu_near_me
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Each call picks a new engine and replaces locationClient, so updates from an earlier
        // engine are no longer reachable through stopLocationUpdates.
        locationClient = LocationEngineProvider.getBestLocationEngine(this)
        // Asks for an update every 1000 ms but no faster than 10 * 1000 = 10,000 ms, delivered on
        // the calling thread's looper.
        locationClient?.requestLocationUpdates(
            LocationEngineRequest.Builder(1000)
                .setPriority(1)
                .setFastestInterval(10 * DateUtils.SECOND_IN_MILLIS)
                .build(), locationCallback, Looper.myLooper()
        )
    }

    private val locationCallback: LocationEngineCallback<LocationEngineResult?> = object : LocationEngineCallback<LocationEngineResult?> {
        override fun onSuccess(result: LocationEngineResult?) {
            // Results whose lastLocation is null are ignored, so updates keep running until a usable
            // one arrives.
            if (result?.lastLocation != null) {
                onLocationFound(result.lastLocation!!)
            }
        }

        // A failed request stops updates for good; none of the methods here request them again
        // after this.
        override fun onFailure(e: Exception) {
            stopLocationUpdates()
        }
    }

    /**
     * If either fine or coarse permission is already held, updates start at once, as in
     * onRequestPermissionsResult; otherwise fine permission is requested and the result arrives
     * there.
     */
    private fun requestLocationPermission() {
        if (androidFrameworkHelper.hasPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            || androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            requestLocationUpdates()
            if (!androidFrameworkHelper.hasPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        REQUEST_BACKGROUND_LOCATION_PERMISSION
                    )
                }
            }
        } else {
            // Both branches send the same fine-location request under REQUEST_LOCATION_PERMISSION.
            if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_LOCATION_PERMISSION
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_LOCATION_PERMISSION
                )
            }
        }
    }

    /**
     * Only the first usable fix is kept, because updates stop right after storing it; the
     * presenter then drives the view from this location.
     */
    fun onLocationFound(location: Location) {
        lastLocation = location
        stopLocationUpdates()
        nearMePresenter.onPermissionDenied()
    }

    override fun getTitleText(): String? = null

    override fun getNavigationIconRes(): Int = R.drawable.ic_arrow_back

    override fun onNavigationClicked() {
        finish()
    }

    /**
     * A share dialog still attached, for example after the share task's completion was dropped
     * while stopped, is removed on return.
     */
    override fun onResume() {
        super.onResume()
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(
            GenericDialogFragment.getClassName()
        )
        if (fragment != null && fragment.isAdded()) {
            supportFragmentManager.beginTransaction().remove(shareDialogFragment)
                .commit()
        }
    }

    /**
     * The tab is saved from the pager's current page, so a restore reopens the page the user last
     * viewed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            STATE_START_WITH_LOCATION_PERMISSION,
            startedWithLocationPermission
        )
        outState.putString(KEY_TAB, if (viewPager.currentItem == 0) "list" else "map")
    }

    override fun onStart() {
        super.onStart()
        // A permission change made elsewhere, such as in system settings, restarts the screen so
        // it is rebuilt with the new permission state.
        if (startedWithLocationPermission != androidFrameworkHelper.hasPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            startedWithLocationPermission =
                androidFrameworkHelper.hasPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            // The restart passes a null tab, so the new instance opens on the map page.
            launch(this, null)
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // requestLocationUpdates runs only from requestLocationPermission and the permission
        // result, so updates stopped here are not resumed when the activity starts again.
        stopLocationUpdates()
    }

    /**
     * Safe to call repeatedly; removing the callback again is harmless, and with no engine it does
     * nothing.
     */
    private fun stopLocationUpdates() {
        locationClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * Opens this app's system details page through a package: URI, where location permission can
     * be granted by hand.
     */
    override fun onOpenSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    companion object {
        private const val KEY_TAB = "args_tab"
        private const val STATE_START_WITH_LOCATION_PERMISSION =
            "args_started_with_location_permission"
        /**
         * Request codes shared by requestPermissions and onRequestPermissionsResult; they must
         * stay distinct.
         */
        private const val REQUEST_LOCATION_PERMISSION = 1
        private const val REQUEST_BACKGROUND_LOCATION_PERMISSION = 2

        /**
         * The tab string is stored under the same key that onSaveInstanceState uses, so onCreate
         * reads both sources with one constant.
         */
        fun createIntent(context: Context, selectedTab: String?): Intent {
            val intent = Intent(context, NearMeActivity::class.java)
            intent.putExtra(KEY_TAB, selectedTab)
            return intent
        }

        /**
         * Used by onStart to relaunch the screen, and callable from other screens with a tab of
         * "list", "map" or null.
         */
        fun launch(activity: FragmentActivity, selectedTab: String?) {
            val intent = createIntent(activity, selectedTab)
            ContextCompat.startActivity(activity, intent, null)
        }
    }
}
