/*
 * Receives a deep-link Intent, splits its URI into the full string, path, path segments and a
 * query map, and passes these to the injected DeepLinkingPresenter along with two category string
 * arrays from resources. The activity implements DeepLinkingView, so the presenter calls back with
 * the screen to open. Dependencies come through injectComponent, using a DeepLinkingModule built
 * around this activity. Both onCreate and onNewIntent go through handleIntent, so a reused
 * instance routes each new link the same way. Most open methods check isTaskRoot: if the link
 * started a fresh task, they rebuild the target's parent stack with TaskStackBuilder so Back leads
 * into the app; otherwise they start the target directly.
 */
package com.evritra.londonguide.feature.deeplinking

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.feature.category.CategoryActivity
import com.evritra.londonguide.feature.collection.CollectionActivity
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.evritra.londonguide.feature.nearme.NearMeActivity
import com.evritra.londonguide.feature.nearme.nearby.NearbyActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import com.evritra.londonguide.feature.search.SearchActivity
import deeplinking.DeepLinkingModule
import deeplinking.DeepLinkingPresenter
import deeplinking.DeepLinkingView
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import javax.inject.Inject

class DeepLinkingActivity : BaseActivity(), DeepLinkingView {

    @Inject
    lateinit var deepLinkingPresenter: DeepLinkingPresenter

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper

    /**
     * Returns 0 in place of a layout id, which matches the empty initViews.
     */
    override fun getLayoutResource(): Int = 0

    override fun initViews() {
        // No need to do anything here.
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent
            .deepLinkingComponent(DeepLinkingModule(this))
            .inject(this)
    }

    override fun closeScreen() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    /**
     * Tells the presenter to clear its view once the activity is destroyed, since the presenter
     * was given this activity through DeepLinkingModule.
     */
    override fun onDestroy() {
        super.onDestroy()
        deepLinkingPresenter.clearView()
    }

    /**
     * Runs when an existing instance receives another intent. The new intent is passed in
     * explicitly because the activity's intent property still holds the original one here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun openUrl(url: String) {
        androidFrameworkHelper.openLink(this, url, null)
    }

    override fun openSavedItems(savedViewSource: String) {
        NavigationActivity.start(this, 2, savedViewSource)
    }

    override fun openNearMe(viewSource: String?) {
        // When this activity is the root of its task, TaskStackBuilder puts the parent stack
        // declared for NearMeActivity beneath the target, so Back returns into the app instead of
        // leaving it.
        if (isTaskRoot) {
            TaskStackBuilder.create(this).addParentStack(NearMeActivity::class.java).addNextIntent(NearMeActivity.createIntent(this, viewSource)).startActivities()
        } else {
            NearMeActivity.launch(this, viewSource)
        }
    }

    /**
     * Makes the same call as openHomeTab: -1 and no source.
     */
    override fun openNavigationHome() {
        NavigationActivity.start(this, -1, null)
    }

    override fun openNavigationTabThree(viewSource: String?) {
        NavigationActivity.start(this, 3, null)
    }

    override fun openCategory(categoryParameterValue: String, viewSource: String?) {
        if (isTaskRoot) {
            TaskStackBuilder.create(this).addParentStack(CategoryActivity::class.java).addNextIntent(CategoryActivity.createIntent(this, categoryParameterValue, viewSource)).startActivities()
        } else {
            CategoryActivity.start(this, categoryParameterValue, viewSource)
        }
    }

    override fun openCollection(collectionTagCode: String, viewSource: String?) {
        if (isTaskRoot) {
            TaskStackBuilder.create(this).addParentStack(CollectionActivity::class.java).addNextIntent(CollectionActivity.createIntent(this, collectionTagCode, viewSource)).startActivities()
        } else {
            CollectionActivity.start(this, collectionTagCode, viewSource)
        }
    }

    /**
     * Uses the same task-root split as openNearMe, here for PoiActivity keyed by poiId.
     */
    override fun openPoi(poiId: Long, poiViewSource: String) {
        if (isTaskRoot) {
            TaskStackBuilder.create(this).addParentStack(PoiActivity::class.java).addNextIntent(PoiActivity.createIntent(this, poiId, null)).startActivities()
        } else {
            PoiActivity.start(this, poiId, null)
        }
    }

    override fun openNearbyPoi(collectionId: Long, poiName: String, latitude: Double, longitude: Double, viewSource: String?) {
        if (isTaskRoot) {
            TaskStackBuilder.create(this).addParentStack(NearbyActivity::class.java).addNextIntent(NearbyActivity.createIntent(this, collectionId, poiName, latitude, longitude, viewSource)).startActivities()
        } else {
            NearbyActivity.start(this, collectionId, poiName, latitude, longitude, viewSource)
        }
    }

    override fun openHomeTab() {
        NavigationActivity.start(this, -1, null)
    }

    override fun openSearch(search: String?, searchViewSource: String) {
        if (isTaskRoot) {
            TaskStackBuilder.create(this).addParentStack(SearchActivity::class.java).addNextIntent(SearchActivity.createIntent(this, search)).startActivities()
        } else {
            SearchActivity.start(this, search)
        }
    }

    override fun openMenuTab() {
        NavigationActivity.start(this, 4, null)
    }

    /**
     * A null intent does nothing, and an intent with no data finishes the activity at once.
     * Otherwise the URI is handed to the presenter with the fixed string "Deeplink" and both
     * category arrays.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.apply {
            val uri = if (this.data != null) {
                this.data
            } else {
                null
            }
            if (uri != null) {
                // The path is asserted non-null, so a URI without a path throws here before the
                // presenter is reached.
                deepLinkingPresenter.handleDeepLink(uri.toString(), uri.path!!, uri.pathSegments, parseQueryParameters(uri), "Deeplink", resources.getStringArray(R.array.categories_parameter_values_old), resources.getStringArray(R.array.categories_parameter_values))
            } else {
                finish()
            }
        }
    }

    /**
     * Keeps one value per distinct name, because getQueryParameter returns the first decoded
     * value: ?tab=a&tab=b gives {tab=a}. A URI with no query gives an empty map.
     */
    private fun parseQueryParameters(uri: Uri): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        uri.queryParameterNames.forEach { parameter: String ->
            params[parameter] = uri.getQueryParameter(parameter)!!
        }
        return params
    }

    companion object {

        private val className = DeepLinkingActivity::class.java.canonicalName!!

        /**
         * Builds an explicit intent to this activity with the parsed URL as its data, which
         * handleIntent later reads back as the URI to route.
         */
        fun createIntent(context: Context, deepLinkingUrl: String) =
            Intent(context, DeepLinkingActivity::class.java).apply {
                data = Uri.parse(deepLinkingUrl)
            }

        fun start(context: Context, deepLinkingUrl: String) {
            ContextCompat.startActivity(context, createIntent(context, deepLinkingUrl), null)
        }
    }
}
