/*
 * Shows one collection, picked by a tag code from the launching intent, in a two-page ViewPager2
 * with a list page and a map page behind tabs. onCreate reads the tag code and starting tab and
 * asks the injected presenter to load. The presenter answers through the view methods here:
 * showCollections, showLoading, hideLoading, showError and showRetry. Page changes, map load and
 * reset events, and share requests from the toolbar go back to the presenter. Sharing shows a
 * loading dialog while a short link is built, and falls back to a plain share text if that fails.
 */
package com.evritra.londonguide.feature.collection

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.helpers.OnboardingFactory
import app.helpers.ShareLinkBuilder
import app.helpers.UiHelper
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.dialogfragments.GenericDialogFragment
import com.evritra.londonguide.core.models.app.Theme
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.collection.list.CollectionListFragment
import com.evritra.londonguide.feature.map.MapFragment
import com.evritra.londonguide.feature.search.SearchActivity
import collection.CollectionPagerAdapter
import collection.CollectionPresenter
import collection.CollectionPresenterFactory
import collection.CollectionView
import javax.inject.Inject

class CollectionActivity : BaseToolbarActivity(), CollectionView, MapFragment.Listener, CollectionListFragment.ItemsLoadedListener {

    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager2

    @BindView(R.id.tabLayout)
    lateinit var tabs: TabLayout

    @BindView(R.id.progress)
    lateinit var progressBar: ProgressBar

    @Inject
    lateinit var collectionPresenter: CollectionPresenter

    /**
     * Read once in onCreate and passed to every loadCollection call, including retries from the
     * error snackbar.
     */
    private var collectionTagCode: String? = null
    /**
     * Stays null until showCollections runs, so the map callbacks and the share menu item do
     * nothing before then.
     */
    private var collection: Collection? = null
    /**
     * Created at the end of onCreate, so it stays uninitialized if onCreate finishes early because
     * the tag code is missing.
     */
    private lateinit var shareDialogFragment: GenericDialogFragment

    /**
     * Holds "list", "map" or null and picks the first page shown. A value restored from saved
     * state replaces the one from the intent.
     */
    private var tab: String? = null

    @Inject
    lateinit var viewHelper: UiHelper

    @Inject
    lateinit var shareHelper: ShareLinkBuilder

    @Inject
    lateinit var onboardingHelper: OnboardingFactory

    override fun injectComponent(appComponent: AppComponent) {
        // Builds a subcomponent whose presenter factory is given this activity as its view, then
        // fills the @Inject fields.
        appComponent.collectionComponent(CollectionPresenterFactory(this)).bind(this)
    }

    /**
     * Runs the share flow: it shows the loading dialog, asks for a short link for this tag code
     * and tab, and removes the dialog when the task completes. It then starts a share intent built
     * from the collection name, a blank line and the link.
     */
    override fun onTabSelected(collection: Collection, tab: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(shareDialogFragment, GenericDialogFragment.getClassName()).commit()
        val applicationContext = applicationContext
        val collectionTagCode = collection.tagCode
        shareHelper.createCollectionShareLink(applicationContext, collectionTagCode, tab)
            .addOnCompleteListener(this) { task ->
                val transaction2 = supportFragmentManager.beginTransaction()
                transaction2.remove(shareDialogFragment).commit()

                // If the task fails or has no result, the share text built from the same tag code
                // and tab is used instead, so a share intent is started either way.
                if (task.isSuccessful && task.result != null)
                    startActivity(
                        shareHelper.createCollectionShareIntent(
                            collection.name + "\n\n" + task.result!!.shortLink
                        )
                    )
                else
                    startActivity(
                        shareHelper.createCollectionShareIntent(
                            collection.name + "\n\n" + shareHelper.getCollectionShareText(applicationContext, collectionTagCode, tab)
                        )
                    )
            }
    }

    override fun onMapLoaded() {
        collection?.let {
            collectionPresenter.onLocationAllowed(it)
        }
    }

    override fun onMapReset() {
        collection?.let {
            collectionPresenter.onLocationDenied(it)
        }
    }

    /**
     * Selecting a poi on the map has no effect in this activity.
     */
    override fun onPoiSelected(poi: Poi) {}

    override fun onItemsLoaded() {
        collectionPresenter.checkFirstLaunch()
    }

    override fun showCollections(collectionList: List<Collection>) {
        // Only the first collection in the list is displayed, and any others are ignored.
        collection = collectionList[0]
        collectionPresenter.onCollectionSelected(collection!!)
        setToolbarTitle(collection!!.name)
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        viewPager.isUserInputEnabled = false
        val pagerAdapter = CollectionPagerAdapter(this, applicationContext, collection!!)
        viewPager.setAdapter(pagerAdapter)
        // Tabs, the initial page choice and the page callback are set up only for collections with
        // pois.
        if (collection!!.hasPois()) {
            tabs.setVisibility(View.VISIBLE)
            // Tab titles come from a string array indexed by page position, so the array needs an
            // entry for every page the adapter creates.
            TabLayoutMediator(tabs, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.setText(applicationContext.getResources().getStringArray(R.array.collections_tabs).get(position)) }).attach()

            // A null, empty or "list" tab opens page 0 and reports a preview. Any other value, for
            // example "map", opens page 1 and reports it as shown.
            if (TextUtils.isEmpty(tab) || TextUtils.equals(tab, "list")) {
                viewPager.setCurrentItem(0)
                collectionPresenter.onCollectionPreview(collection!!)
            } else {
                viewPager.setCurrentItem(1)
                collectionPresenter.onCollectionShown(collection!!)
            }

            // Unregistering first keeps a repeated showCollections call, such as one after a
            // retry, from adding a second callback that would report each page change twice.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }
        applyTheme(collection!!.themeValue)
    }

    /**
     * Maps page 0 to preview and page 1 to shown, and ignores other positions. collection!! holds
     * because the callback is registered only after showCollections sets collection.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> collectionPresenter.onCollectionPreview(collection!!)
                1 -> collectionPresenter.onCollectionShown(collection!!)
            }
        }
    }

    override fun showLoading() {
        progressBar.setVisibility(View.VISIBLE)
    }

    override fun hideLoading() {
        progressBar.setVisibility(View.GONE)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_collection
    }

    override fun showError(errorMessage: String) {
        // The indefinite snackbar stays until acted on. Its action dismisses it and reloads with
        // the same tag code.
        val snackbar = viewHelper.makeStyledSnackbar(coordinatorLayout, errorMessage, Snackbar.LENGTH_INDEFINITE, applicationContext)
        snackbar.setAction(R.string.error_message_default_action) {
            snackbar.dismiss()
            loadCollection()
        }
        snackbar.show()
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener {
        // Share is consumed even when no collection is loaded yet. It reports "list" for page 0
        // and "map" otherwise, the same strings onCreate reads back. Search falls through to the
        // final true, and other items return false so they are not consumed.
        return Toolbar.OnMenuItemClickListener { menuItem: MenuItem? ->
            when (menuItem?.itemId) {
                R.id.share -> {
                    if (collection != null) {
                        collectionPresenter.onTabClicked(collection!!, if (viewPager.getCurrentItem() == 0) "list" else "map")
                    }
                    return@OnMenuItemClickListener true
                }

                R.id.search -> collectionPresenter.onRetry()

                else -> return@OnMenuItemClickListener false
            }

            true
        }
    }

    override fun getMenuResource(): Int {
        return R.menu.menu_collection
    }

    override fun getTitleText(): String? {
        // No title is given up front, because showCollections sets the collection name as the
        // title.
        return null
    }

    override fun hasMenu(): Boolean {
        return true
    }

    override fun onNavigationClicked() {
        finish()
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun showRetry() {
        // Retry is handled by opening SearchActivity with a null argument, not by reloading here.
        SearchActivity.start(this, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hasExtra is still true when the extra was put with a null value, as createIntent does
        // for a null tag code, so collectionTagCode can be null after this check.
        if (intent == null || !intent.hasExtra(KEY_COLLECTION_TAG_CODE)) {
            finish()
            return
        }
        collectionTagCode = intent.getStringExtra(KEY_COLLECTION_TAG_CODE)
        tab = intent.getStringExtra(KEY_TAB)
        // onSaveInstanceState writes this key, so after recreation the page last shown wins over
        // the intent. If the key is absent, tab becomes null and the list page opens.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getString(KEY_TAB)
        }
        loadCollection()
        val loading = getString(R.string.share_loading)
        shareDialogFragment = GenericDialogFragment.newInstance(loading)
    }

    /**
     * Toolbar colours are passed through as they are. Each tab colour is applied only when its
     * string is non-empty, and text colours only when both the selected and unselected values are
     * present. Color.parseColor accepts strings like "#1A2B3C" and throws IllegalArgumentException
     * on ones it cannot parse.
     */
    private fun applyTheme(theme: Theme?) {
        if (theme != null) {
            val calendarTitleBackgroundColor = theme.layerScreenToolbarColour
            val calendarTitleForegroundColor = theme.layerScreenToolbarIconColour
            val calendarTitleTextColor = theme.layerScreenToolbarTitleColour
            applyToolbarColors(calendarTitleBackgroundColor, calendarTitleForegroundColor, calendarTitleTextColor)
            if (!TextUtils.isEmpty(theme.layerScreenTabBackgroundColour)) {
                tabs.setBackgroundColor(Color.parseColor(theme.layerScreenTabBackgroundColour))
            }
            if (!TextUtils.isEmpty(theme.layerScreenTabHighlightColour)) {
                tabs.setSelectedTabIndicatorColor(Color.parseColor(theme.layerScreenTabHighlightColour))
            }
            if (!TextUtils.isEmpty(theme.layerScreenTabTextColourUnselected) && !TextUtils.isEmpty(theme.layerScreenTabTextColourSelected)) {
                tabs.setTabTextColors(Color.parseColor(theme.layerScreenTabTextColourUnselected), Color.parseColor(theme.layerScreenTabTextColourSelected))
            }
        }
    }

    private fun loadCollection() {
        collectionPresenter.loadCollections(collectionTagCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        collectionPresenter.clearView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current page as "list" or "map" for onCreate to read back after recreation.
        outState.putString(KEY_TAB, if ((viewPager.getCurrentItem() == 0)) "list" else "map")
    }

    override fun onStop() {
        super.onStop()
        // The share dialog may still be attached if the link task has not finished.
        // commitAllowingStateLoss is used because state may already be saved at this point, where
        // a plain commit would throw IllegalStateException.
        val dialogFragment = supportFragmentManager.findFragmentByTag(GenericDialogFragment.getClassName())
        if (dialogFragment != null && dialogFragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(shareDialogFragment).commitAllowingStateLoss()
        }
    }

    override fun showPermissionPrompt() {
        // The onboarding prompt is posted to the main looper and shown 200 ms later, pointing at
        // the follow_collection view. Once handled, it tells the presenter and dismisses itself.
        Handler(Looper.getMainLooper()).postDelayed({
            onboardingHelper.buildOnboarding(this, R.string.onboarding_save_all_pois_in_collection_title)
                .setPromptStateChangeListener { target, state ->
                    // Only prompt states 3 and 8 mark the onboarding as handled
                    if ((state == 3) || (state == 8)) {
                        collectionPresenter.markPermissionRequested()
                        target.dismiss()
                    }
                }
                .setTarget(R.id.follow_collection)
                .show()
        }, 200L)
    }

    companion object CollectionActivityLauncher {
        private val TAG: String = CollectionActivity::class.java.getCanonicalName()!!
        private const val KEY_COLLECTION_TAG_CODE: String = "args_collection_tag_code"
        private const val KEY_TAB: String = "args_tab"

        /**
         * Launches with no options bundle. A null tag code or tab is still written as an extra by
         * createIntent.
         */
        fun start(activity: FragmentActivity, collectionTagCode: String?, tab: String?) {
            val collectionIntent = createIntent(activity, collectionTagCode, tab)
            ContextCompat.startActivity(activity, collectionIntent, null)
        }

        fun createIntent(context: Context, collectionTagCode: String?, tab: String?): Intent {
            val intent = Intent(context, CollectionActivity::class.java)
            intent.putExtra(KEY_COLLECTION_TAG_CODE, collectionTagCode)
            intent.putExtra(KEY_TAB, tab)
            return intent
        }
    }
}
