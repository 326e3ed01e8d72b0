/*
 * Shows one point of interest on a map, chosen by an id that the launching Intent carries.
 * onCreate reads the id, finishing at once if there is none, and asks the presenter to load it.
 * The presenter then drives this view: the loading methods toggle the progress bar, showPoi titles
 * the toolbar and attaches a map fragment, and showError offers a retry that loads the same id
 * again. Callbacks from the map fragment send tracking calls with that id, and onDestroy detaches
 * the view from the presenter.
 */
package com.evritra.londonguide.feature.map.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.evritra.londonguide.R
import com.evritra.londonguide.R2
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.map.MapFragment
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.OnboardingFactory
import app.helpers.UiHelper
import javax.inject.Inject
import mapsearch.MapSearchModule
import mapsearch.MapSearchPresenter
import mapsearch.MapSearchView

class MapSearchActivity: BaseToolbarActivity(), MapSearchView, MapFragment.Listener {

    @BindView(R2.id.coord_layout_activity_map_search)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R2.id.progress_bar_activity_map_search)
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var mapSearchPresenter: MapSearchPresenter

    @Inject
    lateinit var viewHelper: UiHelper

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    @Inject
    lateinit var analyticsHelper: OnboardingFactory

    /**
     * Stays 0 until onCreate reads the extra; retry, tracking and loading all reuse this stored
     * id.
     */
    private var poiId: Long = 0
    /**
     * Created on the first showPoi and reused afterwards, so a later showPoi re-attaches the
     * fragment built from the first Poi.
     */
    private var mapFragment: MapFragment? = null

    //region BaseActivity methods
    override fun injectComponent(appComponent: AppComponent) {
        // The module takes this activity, so the presenter it provides reports back to this
        // instance.
        appComponent.mapSearchComponent(MapSearchModule(this))
        .inject(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_map_search
    }

    override fun hasMenu(): Boolean {
        return false
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun getMenuResource(): Int {
        return 0
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun onNavigationClicked() {
        finish()
    }

    override fun showError(errorMessage: String) {
        // LENGTH_INDEFINITE keeps the message up until the action is pressed or it is dismissed in
        // code.
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, BaseTransientBottomBar.LENGTH_INDEFINITE, applicationContext)
        snackbar.setAction(R.string.error_message_default_action) {
            snackbar.dismiss()

            // Retries with the stored poiId, so the same request runs again.
            loadPoi()
        }

            snackbar.show()
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Without the extra there is nothing to show, so the activity closes. The -1 default
        // applies only if the extra holds a value that is not a Long.
        if (intent != null && intent.hasExtra(MapSearchActivity.ARG_POI_ID)) {
            this.poiId = intent.getLongExtra(MapSearchActivity.ARG_POI_ID, -1L)
            loadPoi()
        } else {
            finish()
        }
        
    }

    override fun onDestroy() {
        super.onDestroy()
        mapSearchPresenter.clearView()
    }

    /**
     * Loads the [Poi] for the current id through the presenter.
     */
    private fun loadPoi() {
        mapSearchPresenter.loadPoi(poiId)
    }

    override fun onMapLoaded() {
        mapSearchPresenter.trackAllowed(poiId)
    }

    /**
     * Displays the map for the supplied [Poi].
     */
    override fun showPoi(poi: Poi) {
        // poiId!! throws if the loaded Poi has a null id.
        mapSearchPresenter.trackSearchResultScreen(poi.name, poi.poiId!!)
        setToolbarTitle(poi.name)

        // Only the first call builds the fragment, so the map keeps the Poi it was created with.
        if (mapFragment == null) {
            mapFragment = MapFragment.newPoiInstance(MapFragment.MapSource.SEARCH, poi)
        }

        // replace removes any fragment already in the container, and the commit runs
        // asynchronously.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, mapFragment!!)
                .commit()
    }

    override fun onMapReset() {
        mapSearchPresenter.trackDenied(poiId)
    }

    override fun onPoiSelected(poi: Poi) {
        // no-op
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    companion object Launcher {

        private const val ARG_POI_ID = "args_poi_id"

        /**
         * The id is stored as a Long under ARG_POI_ID, which is what onCreate expects to read.
         */
        fun createIntent(context: Context, poiId: Long): Intent {
            val intent = Intent(context, MapSearchActivity::class.java)
            intent.putExtra(ARG_POI_ID, poiId)

            return intent
        }

        fun start(activity: BaseActivity, poiId: Long) {
            ContextCompat.startActivity(activity, createIntent(activity, poiId), null)
        }
    }
    
}
