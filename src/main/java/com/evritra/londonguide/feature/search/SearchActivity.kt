/*
 * A search screen that sends typed, submitted or incoming queries to an injected presenter
 * together with the device's last known position, and shows the POIs the presenter returns in a
 * grid. Text edits are debounced through two main-thread handlers, so a pending clear and a
 * pending search cancel each other, and a term set from code skips the debounced search once
 * through a flag. The activity implements the presenter's view callbacks (loading, empty state,
 * errors, results) and the adapter's listener callbacks, which mostly forward back to the
 * presenter. Location updates start only once a location permission is held, and stop on the first
 * fix, on failure or in onStop. In picker mode a chosen POI is returned as the activity result
 * instead of opening the map screen.
 */
package com.evritra.londonguide.feature.search

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import app.helpers.AndroidFrameworkHelper
import app.helpers.ReviewPromptTracker
import app.helpers.UiHelper

import app.di.AppComponent

import app.search.SearchModule
import app.search.SearchPresenter
import app.search.SearchView

import timber.log.Timber

import com.google.android.material.snackbar.Snackbar
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.map.search.MapSearchActivity

import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult

import javax.inject.Inject

class SearchActivity : BaseToolbarActivity(), SearchView, SearchAdapter.SearchListener {
    /**
     * Set just before setText from code so onSearchTextChanged skips posting the debounced search
     * for that one change; the text handler resets it to false after every non-empty change.
     */
    private var searchTermSetProgrammatically: Boolean = false

    @BindView(R.id.activity_search_query_clear)
    internal lateinit var clearSearch: ImageView

    @BindView(R.id.activity_search_coordinator_layout)
    internal lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.activity_search_no_results)
    lateinit var noResults: View

    @BindView(R.id.activity_search_recycler_view)
    internal lateinit var poisRecyclerView: RecyclerView

    @BindView(R.id.activity_search_progress_bar)
    internal lateinit var progressBar: ProgressBar

    @BindView(R.id.activity_search_query_edit_text)
    internal lateinit var search: EditText

    @Inject
    lateinit var searchPresenter: SearchPresenter

    @Inject
    lateinit var searchAdapter: SearchAdapter

    @Inject
    lateinit var viewHelper: UiHelper

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    internal lateinit var locationHelper: ReviewPromptTracker

    /**
     * Two handlers let each runnable be cancelled without touching the other; both run on the main
     * looper because they touch views and the adapter.
     */
    private val clearHandler = Handler(Looper.getMainLooper())
    private val searchHandler = Handler(Looper.getMainLooper())

    /**
     * Becomes true only when the launching intent carries ARGS_PICKER set to true; it chooses the
     * branch taken in showPoiSelected.
     */
    private var pickerMode = false

    /**
     * Stays null until the first successful fix; while it is null, every search sends 0.0 for both
     * coordinates.
     */
    private var currentLocation: Location? = null

    /**
     * Read from saved state only when the activity is recreated without an incoming search term;
     * otherwise it stays 0.
     */
    private var listStartingPosition: Int = 0

    // Stores the first location fix, then stops listening
    private val locationCallback: LocationEngineCallback<LocationEngineResult> = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(locationResult: LocationEngineResult?) {
            // A result without a last location is ignored, so listening continues until a real fix
            // arrives.
            if (locationResult?.lastLocation != null) {
                currentLocation = locationResult.lastLocation!!
                stopLocationUpdates()
            }
        }

        // On failure, currentLocation keeps its previous value, which may still be null.
        override fun onFailure(exception: Exception) {
            stopLocationUpdates()
        }
    }

    /**
     * Assigned in startLocationUpdates, so before a location permission is held it is null and
     * stopLocationUpdates does nothing.
     */
    private var locationClient: LocationEngine? = null

    /**
     * Empties the adapter with a null query; it is posted 300 ms after the field becomes empty.
     */
    private val clearAction = Runnable {
        searchAdapter.updateSearchResults(ArrayList(), null)
    }

    private val searchAction = Runnable {
        // Cancels any pending clear first, so an older empty-field clear cannot wipe the results
        // of this newer query. The call differs from performSearch only in its fourth flag.
        clearHandler.removeCallbacks(clearAction)
        if (search != null) {
            searchPresenter.search(search.text.toString(), getCurrentLatitude(), getCurrentLongitude(), true, false)
        }
    }

    companion object {

        const val ARGS_SEARCH_TERM = "args_search_term"
        const val ARGS_PICKER = "args_picker"
        const val ARGS_PICKED_POI = "args_picked_poi"
        const val ARGS_LIST_STARTING_POSITION = "args_list_starting_position"

        private const val SEARCH_ACTION = "com.google.android.gms.actions.SEARCH_ACTION"

        private const val LOCATION_REQUEST_CODE = 1
        private const val BG_LOCATION_REQUEST_CODE = 2

        /**
         * The term extra is left out when null or empty, so onCreate takes the no-term branch and
         * opens the keyboard instead of searching; the picker flag is always written.
         */
        fun createIntent(context: Context, searchTerm: String?, picker: Boolean = false): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            if (!TextUtils.isEmpty(searchTerm)) {
                intent.putExtra(ARGS_SEARCH_TERM, searchTerm)
            }
            intent.putExtra(ARGS_PICKER, picker)
            return intent
        }

        /**
         * Always opens in non-picker mode, with no result expected back.
         */
        fun start(activity: BaseActivity, searchTerm: String?) {
            ContextCompat.startActivity(activity, createIntent(activity, searchTerm), null)
        }
    }

    /**
     * If neither fine nor coarse location is held, asks for fine location and stops there; the
     * permission result re-enters this method on a grant. Once either is held, it starts updates
     * and, from Android Q on, asks separately for background location if that is missing.
     */
    private fun requestLocationPermission() {
        if (!androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) && !androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
            }
        } else {
            startLocationUpdates()
            if (!androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) && androidFrameworkHelper.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), BG_LOCATION_REQUEST_CODE)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Builder(1000) sets the interval in milliseconds; updates are delivered on the caller's
        // looper, the main one here, since only onCreate and the permission callback lead to this
        // call.
        locationClient = LocationEngineProvider.getBestLocationEngine(this)
        locationClient?.requestLocationUpdates(LocationEngineRequest.Builder(1000)
                .setPriority(1)
                .setFastestInterval(10000)
                .build(), locationCallback, Looper.myLooper())

    }

    /**
     * Submit path: hides the keyboard and searches at once, with no debounce, using the current
     * text and coordinates.
     */
    private fun performSearch() {
        viewHelper.hideKeyboard(this, search)
        searchPresenter.search(search.text.toString(), getCurrentLatitude(), getCurrentLongitude(), false, false)
    }

    /**
     * Example: before any fix, this and getCurrentLongitude both give 0.0, so the query goes out
     * with the coordinates (0.0, 0.0).
     */
    private fun getCurrentLatitude(): Double = if (currentLocation != null) {
        currentLocation!!.latitude
    } else {
        0.0
    }

    private fun getCurrentLongitude(): Double = if (currentLocation != null) {
        currentLocation!!.longitude
    } else {
        0.0
    }

    /**
     * Reports the page size to the presenter, hands the list and the current query to the adapter,
     * then scrolls; since listStartingPosition is never changed here, every update scrolls back to
     * that same position.
     */
    override fun showResults(pois: List<Poi>) {
        searchPresenter.onSearchPageChanged(search.text.toString(), pois.size)
        searchAdapter.updateSearchResults(pois, search.text.toString())
        poisRecyclerView.scrollToPosition(listStartingPosition)
    }

    override fun onSearchTermSelected(searchTerm: String) {
        // The flag is set before setText so the text handler does not post a second, debounced
        // search; the search runs here straight away, with its last flag true.
        searchTermSetProgrammatically = true
        search.setText(searchTerm)
        searchPresenter.search(searchTerm, getCurrentLatitude(), getCurrentLongitude(), false, true)
    }

    override fun showPoiSelected(poi: Poi) {
        viewHelper.hideKeyboard(this, search)
        // In picker mode the POI goes back under ARGS_PICKED_POI with RESULT_OK and the screen
        // closes; otherwise the map screen opens with poiId, and the !! throws if poiId is null.
        if (pickerMode) {
            val intent = Intent()
            intent.putExtra(ARGS_PICKED_POI, poi)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            MapSearchActivity.start(this, poi.poiId!!)
        }

    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent
                .searchComponent(SearchModule(this))
                .inject(this)
    }

    private fun createEditorActionListener(): TextView.OnEditorActionListener {
        // Consumes only the IME search action; any other action returns false so its default
        // handling still applies.
        return TextView.OnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                handled = true
            }
            handled
        }
    }

    override fun onSearchTermSaved() {
        // Builds a URL from the current query through the string resource and opens it, with the
        // second string as the message if it cannot be opened.
        androidFrameworkHelper.openLink(this, getString(R.string.search_no_results_action_search_url, search.text),
                getString(R.string.search_could_not_open_website))
    }

    override fun showError(errorMessage: String) {
        // The indefinite snackbar stays until its action is pressed, which dismisses it and runs
        // the current query again through performSearch.
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, getApplicationContext())
        snackbar
                .setAction(R.string.error_message_default_action) { _ ->
                    snackbar.dismiss()
                    performSearch()
                }
        snackbar.show()
    }

    override fun updateResultsCount() {
        // Only makes the list visible again; no count is shown here.
        poisRecyclerView.visibility = View.VISIBLE
    }

    override fun onFooterActionClick() {
        searchPresenter.onSearchTextChanged(search.text.toString())
    }

    override fun getLayoutResource(): Int = R.layout.activity_search

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun clearResults() {
        // Shows the progress bar; the list itself is hidden separately by showLoading.
        progressBar.visibility = View.VISIBLE
    }

    override fun hideError() {
        noResults.visibility = View.GONE
    }

    override fun showEmptyState() {
        noResults.visibility = View.VISIBLE
    }

    override fun getMenuResource(): Int = 0

    override fun getNavigationIconRes(): Int = R.drawable.ic_arrow_back

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? = null

    override fun getTitleText(): String? = null

    override fun hasMenu(): Boolean = false

    @OnClick(R.id.activity_search_no_results_action)
    internal fun onNoResultsActionPressed() {
        // Hands the current query text to the presenter when the empty-state action is pressed.
        searchPresenter.onSearchSubmitted(search.text.toString())
    }

    override fun onPoiSelected(poi: Poi) {
        searchPresenter.onPoiSelected(poi)
    }

    override fun onNavigationClicked() {
        viewHelper.hideKeyboard(this, search)
        finish()
    }

    override fun showLoading() {
        poisRecyclerView.visibility = View.GONE
    }

    @OnClick(R.id.activity_search_query_clear)
    internal fun onClearSearchPressed() {
        // Setting null text triggers onSearchTextChanged with empty text, which hides this button
        // and schedules the 300 ms clear.
        search.setText(null)
        viewHelper.toggleKeyboard(search.context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val searchResultsListLayoutManager = GridLayoutManager(this, resources.getInteger(R.integer.list_search_span_count))
        // In landscape the last item spans both columns when there are results
        searchResultsListLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: in landscape with 5 adapter items and poiCount above 0, position 4 gets
                // span 2 and positions 0 to 3 get span 1; with poiCount 0, every item gets 1.
                return if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation && position == searchAdapter.itemCount - 1 && searchAdapter.poiCount > 0) {
                    2
                } else {
                    1
                }
            }
        })

        poisRecyclerView.layoutManager = searchResultsListLayoutManager
        searchAdapter.setSearchListener(this)
        poisRecyclerView.adapter = searchAdapter

        // An explicit term or a search-action intent fills the field and searches at once;
        // otherwise the scroll position is restored after recreation, or the field takes focus and
        // the keyboard opens on a fresh start.
        intent?.let {
            if (it.hasExtra(ARGS_PICKER)) {
                // pickerMode is only overwritten when the extra is present, so it keeps false
                // otherwise.
                pickerMode = intent.getBooleanExtra(ARGS_PICKER, false)
            }

            if (!intent.hasExtra(ARGS_SEARCH_TERM) && SEARCH_ACTION != intent.action) {
                if (savedInstanceState != null) {
                    listStartingPosition = savedInstanceState.getInt(ARGS_LIST_STARTING_POSITION)
                } else {
                    viewHelper.toggleKeyboard(this)
                    search.requestFocus()
                }
            } else {
                val searchTerm = if (SEARCH_ACTION == intent.action) {
                    // The !! assumes the query extra is present and throws if it is not.
                    intent.getStringExtra(SearchManager.QUERY)!!
                } else {
                    intent.getStringExtra(ARGS_SEARCH_TERM)!!
                }

                viewHelper.hideKeyboard(this, search)
                // This setText is not marked as programmatic, so the text handler also posts a
                // debounced search 300 ms after the immediate one from performSearch.
                search.setText(searchTerm)
                search.setSelection(search.text.length)
                performSearch()
            }
        }

        search.setOnEditorActionListener(createEditorActionListener())
        // Permission is requested after intent handling, so an incoming query is first searched
        // with 0.0 coordinates.
        requestLocationPermission()
    }

    override fun onDestroy() {
        // Detaches the adapter and listener before super; pending runnables are removed after
        // clearView, so no queued clear or search runs once the activity is destroyed.
        poisRecyclerView.adapter = null
        search.setOnEditorActionListener(null)
        super.onDestroy()
        searchPresenter.clearView()
        clearHandler.removeCallbacks(clearAction)
        searchHandler.removeCallbacks(searchAction)
    }

    // Clearing and searching are debounced by 300 ms
    @OnTextChanged(R.id.activity_search_query_edit_text)
    internal fun onSearchTextChanged(text: CharSequence) {
        // Empty text hides the clear button, hides the empty state, shows the list, cancels any
        // pending search and replaces a pending clear with a fresh 300 ms one.
        if (TextUtils.isEmpty(text)) {
            clearSearch.visibility = View.INVISIBLE
            hideError()
            updateResultsCount()
            searchHandler.removeCallbacks(searchAction)
            clearHandler.removeCallbacks(clearAction)
            clearHandler.postDelayed(clearAction, 300)
        } else {
            if (clearSearch.visibility != View.VISIBLE) {
                clearSearch.visibility = View.VISIBLE
            }

            // Each change cancels the previous pending search, so only the last change before a
            // 300 ms pause searches; typing "pub" quickly yields one search for "pub".
            searchHandler.removeCallbacks(searchAction)

            if (!searchTermSetProgrammatically) {
                searchHandler.postDelayed(searchAction, 300)
            }
            searchTermSetProgrammatically = false
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_REQUEST_CODE -> {
                // Re-enters requestLocationPermission on a grant or when coarse location is
                // already held, which then starts updates.
                if (androidFrameworkHelper.isAnyGranted(grantResults) || androidFrameworkHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    requestLocationPermission()
                }
            }

            BG_LOCATION_REQUEST_CODE -> {
                // The background result is only logged; updates already started when the
                // foreground permission was found.
                if (androidFrameworkHelper.isAnyGranted(grantResults)) {
                    Timber.tag(SearchActivity::class.java.canonicalName).d("User has granted background location permissions")
                } else {
                    Timber.tag(SearchActivity::class.java.canonicalName).d("User has denied background location permissions")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the map screen.
        searchPresenter.onSearchScreenOpened()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager = poisRecyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Saves the first visible item so onCreate can restore it when the activity is
            // recreated without a search term.
            outState.putInt(ARGS_LIST_STARTING_POSITION, layoutManager.findFirstVisibleItemPosition())
        }
    }

    override fun onStop() {
        super.onStop()
        viewHelper.hideKeyboard(this, search)
        // Nothing in this class restarts updates when the screen returns to the foreground; only
        // requestLocationPermission starts them.
        stopLocationUpdates()
    }

    private fun stopLocationUpdates() {
        // Does nothing when locationClient is still null.
        locationClient?.removeLocationUpdates(locationCallback)
    }
}
