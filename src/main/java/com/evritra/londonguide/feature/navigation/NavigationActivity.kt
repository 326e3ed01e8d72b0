/*
 * Hosts the main five-tab screen: bottom-navigation items map to indices 0–4 of a ViewPager2 that
 * cannot be swiped. Bottom-bar taps go to the presenter's selectTab. The NavigationView selectTab
 * override here moves the pager, sets the toolbar scroll flags and updates the bottom bar without
 * re-firing its listener. The presenter holds the tab history; Back pops it before the activity
 * finishes, and onSaveInstanceState and onCreate round-trip the current tab, the history and the
 * toolbar menu. onCreate also picks between the rate dialog, the onboarding chain and the rate
 * prompt, starts background services, and registers a local broadcast receiver that onDestroy
 * unregisters.
 */
package com.evritra.londonguide.feature.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.helpers.AndroidFrameworkHelper
import app.helpers.BeaconTrackingUploader
import app.helpers.OnboardingFactory
import app.helpers.ReviewPromptTracker
import app.navigation.InformOfflineMapsDialog
import app.navigation.NavigationPresenter
import app.navigation.NavigationPresenterFactory
import app.navigation.NavigationView
import app.navigation.TabPagerAdapter
import app.ratedialog.RateAppDialog
import butterknife.BindView
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseActivity
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.feature.bridges.BridgesDialogFragment
import com.evritra.londonguide.feature.bridges.BridgesStatusCheckIntentService
import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evritra.londonguide.feature.themes.ThemesUpdaterIntentService
import preferences.AppPreferences

class NavigationActivity : BaseToolbarActivity(), NavigationView, InformOfflineMapsDialog.InformOfflineMapsListener {

    lateinit var navigationPresenter: NavigationPresenter
    lateinit var bottomNavHelper: BeaconTrackingUploader
    lateinit var sharedPreferences: AppPreferences
    lateinit var appRatingHelper: ReviewPromptTracker
    lateinit var androidFrameworkHelper: AndroidFrameworkHelper
    lateinit var onboardingHelper: OnboardingFactory

    @BindView(R.id.pager) lateinit var viewPager: ViewPager2
    @BindView(R.id.appbar) lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.navigation) lateinit var navigation: BottomNavigationView

    /**
     * Created in onCreate. It is nullable, so the companion helpers and handleIntentExtras reach
     * it with safe calls.
     */
    private var pagerAdapter: TabPagerAdapter? = null

    // The bridges check broadcasts a change of its flag: its dialog offers to swap the launcher icon
    private val updateThemeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // commitAllowingStateLoss lets a broadcast that arrives after state saving still add
            // the dialog instead of throwing IllegalStateException. A missing "bridges_enabled"
            // extra reads as false.
            supportFragmentManager.beginTransaction()
                .add(BridgesDialogFragment.newInstance(intent.getBooleanExtra("bridges_enabled", false), intent.getStringExtra("message")),
                    BridgesDialogFragment.getFragmentTag())
                .commitAllowingStateLoss()
        }
    }
    /**
     * These two fields only change together, through setMenuResource. hasMenu returns
     * toolbarScrollable, so a menu resource of 0 means no menu.
     */
    private var menuResourceId = R.menu.menu_explore
    private var toolbarScrollable = true

    /**
     * Maps each bottom item to a tab index, 0 to 4, and asks the presenter to track analytics.
     * Returning true lets the bar mark the item as selected, and unknown ids return false.
     * selectTab detaches this listener while it sets the selected item, so programmatic changes do
     * not loop back here.
     */
    private val itemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_explore -> {
                navigationPresenter.selectTab(0, true)
                true
            }
            R.id.navigation_categories -> {
                navigationPresenter.selectTab(1, true)
                true
            }
            R.id.navigation_saved -> {
                navigationPresenter.selectTab(2, true)
                true
            }
            R.id.navigation_transport -> {
                navigationPresenter.selectTab(3, true)
                true
            }
            R.id.navigation_more -> {
                navigationPresenter.selectTab(4, true)
                true
            }
            else -> false
        }
    }

    companion object NavigationLauncher {
        private val TAG = NavigationActivity::class.java.canonicalName

        /**
         * viewSource is only added when it is non-null. handleIntentExtras reads it only when a
         * tab position is present too.
         */
        fun createIntent(context: Context, tabFragmentPosition: Int?, viewSource: String?): Intent {
            return Intent(context, NavigationActivity::class.java).apply {
                // Null and -1 are treated as "no tab". They are left out, so handleIntentExtras
                // will not switch tabs.
                if (tabFragmentPosition != null && -1 != tabFragmentPosition)
                    putExtra("args_tab_fragment_position", tabFragmentPosition)
                (viewSource)?.let {
                    putExtra("args_view_source", it)
                }
            }
        }

        fun start(activity: BaseActivity, tabFragmentPosition: Int?, viewSource: String?) {
            ContextCompat.startActivity(activity, createIntent(activity, tabFragmentPosition, viewSource), null)
        }

        /**
         * The toolbar item id goes to the adapter along with the visible page index, so the
         * current tab handles the click. The click is always reported as consumed.
         */
        private fun onToolbarMenuItemClicked(activity: NavigationActivity, item: MenuItem): Boolean {
            activity.pagerAdapter?.updateTab(activity.viewPager.currentItem, item.itemId)
            return true
        }

        /**
         * Acts only for prompt state index 3 or 8 and ignores every other index. It records the
         * flag, dismisses the prompt and asks the presenter for the next onboarding step, which
         * chains the prompts. The two handlers below follow the same pattern with a different
         * presenter mark.
         */
        private fun onSavedOnboardingResult(activity: NavigationActivity, prompt: MaterialTapTargetPrompt, index: Int) {
            when (index) {
                3, 8 -> {
                    activity.navigationPresenter.markAdvertisingSeen()
                    prompt.dismiss()
                    activity.navigationPresenter.showNextOnboarding()
                }
            }
        }

        /**
         * Same flow as above, but it records markRatingShown.
         */
        private fun onTransportOnboardingResult(activity: NavigationActivity, prompt: MaterialTapTargetPrompt, index: Int) {
            when (index) {
                3, 8 -> {
                    activity.navigationPresenter.markRatingShown()
                    prompt.dismiss()
                    activity.navigationPresenter.showNextOnboarding()
                }
            }
        }

        /**
         * Same flow as above, but it records markWelcomeSeen.
         */
        private fun onCategoriesOnboardingResult(activity: NavigationActivity, prompt: MaterialTapTargetPrompt, index: Int) {
            when (index) {
                3, 8 -> {
                    activity.navigationPresenter.markWelcomeSeen()
                    prompt.dismiss()
                    activity.navigationPresenter.showNextOnboarding()
                }
            }
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        // The factory is given this activity as the NavigationView, and inject fills the lateinit
        // fields.
        val navigationPresenterFactory = NavigationPresenterFactory(this)
        appComponent.navigationComponent(navigationPresenterFactory).inject(this)
    }

    /**
     * popTabStack returns true only when the tab history is empty. Otherwise Back shows the
     * previous tab and the activity stays open.
     */
    override fun onBackPressed() {
        if (popTabStack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // attach navigation listener
        attachNavigationListener()

        // setup viewpager
        val fm = supportFragmentManager
        pagerAdapter = TabPagerAdapter(this, fm)
        // With swiping off, tabs change only through selectTab. A limit of 4 on each side keeps
        // all five pages alive.
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = pagerAdapter

        // check for extras
        handleIntentExtras(intent)

        // extract default stuff
        if (savedInstanceState != null) {
            navigationPresenter.apply {
                // The current tab is set first, then selected with tracking off, so restoring does
                // not log a tab view.
                setCurrentTab(savedInstanceState.getInt("args_last_tab_position"))
                selectTab(savedInstanceState.getInt("args_last_tab_position"), false)

                if (savedInstanceState.containsKey("args_tab_stack_history")) {
                    // This key is written from getTabStackHistory in onSaveInstanceState.
                    restoreTabHistory(savedInstanceState.getIntegerArrayList("args_tab_stack_history")!!)
                }
            }
            // Restores the toolbar menu, and updateMenu redraws it.
            setMenuResource(savedInstanceState.getInt("args_last_menu_resource_id"))
        }

        // When the counter check passes, the rate dialog is added unless one with that tag already
        // exists. Otherwise onboarding is tried first, and the rate prompt is only considered when
        // showNextOnboarding returns false.
        if (appRatingHelper.recordCountAndCheckTen()) {
            if (fm.findFragmentByTag(RateAppDialog.getTag()) == null) {
                supportFragmentManager.beginTransaction().add(RateAppDialog.newInstance(), RateAppDialog.getTag())
                        .commit()
            }
        } else {
            if (!navigationPresenter.showNextOnboarding()) {
                navigationPresenter.maybeShowRatePrompt()
            }
        }

        navigationPresenter.sendAdvertisingId()
        navigationPresenter.checkThemeUpdate()
        navigationPresenter.loadItineraries()
        // Paired with the unregister call in onDestroy, so the receiver lives exactly as long as
        // this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateThemeReceiver, IntentFilter("update_theme_event"))
        navigationPresenter.showPrivacyNotice()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateThemeReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Lets an already running instance switch tabs when it is relaunched with new extras.
        handleIntentExtras(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // Read back in onCreate under the same three keys.
            putInt("args_last_tab_position", navigationPresenter.getCurrentTab())
            putIntegerArrayList("args_tab_stack_history", navigationPresenter.getTabStackHistory())
            putInt("args_last_menu_resource_id", menuResourceId)
        }
    }

    override fun showWelcomeOnboarding() {
        // Each of the three onboarding methods builds a tap-target prompt on one bottom item. This
        // one points at the transport item and routes prompt states to
        // onTransportOnboardingResult.
        onboardingHelper.buildOnboarding(
                this,
                R.string.onboarding_transport_title
        ).setPromptStateChangeListener { prompt: MaterialTapTargetPrompt, index: Int ->
            onTransportOnboardingResult(this, prompt, index)
        }.setTarget(R.id.navigation_transport).show()
    }

    override fun showOrientationOnboarding() {
        onboardingHelper.buildOnboarding(
                this,
                R.string.onboarding_categories_title
        ).setPromptStateChangeListener { prompt: MaterialTapTargetPrompt, index: Int ->
            onCategoriesOnboardingResult(this, prompt, index)
        }.setTarget(R.id.navigation_categories).show()
    }

    override fun showOfflineMapsOnboarding() {
        onboardingHelper.buildOnboarding(
                this,
                R.string.onboarding_saved_items_location_title
        ).setPromptStateChangeListener { prompt: MaterialTapTargetPrompt, index: Int ->
            onSavedOnboardingResult(this, prompt, index)
        }.setTarget(R.id.navigation_saved).show()
    }

    override fun showRatePrompt() {
        // The tag check keeps a single instance, and the activity is set as the dialog's listener.
        if (supportFragmentManager.findFragmentByTag(InformOfflineMapsDialog.Factory.getTag()) == null) {
            val dialog = InformOfflineMapsDialog.Factory.newInstance()
            dialog.setListener(this)
            supportFragmentManager.beginTransaction().add(dialog, InformOfflineMapsDialog.Factory.getTag())
                    .commit()
        }
    }

    override fun showPrivacyNotice() {
        BridgesStatusCheckIntentService.start(this, Intent(this, BridgesStatusCheckIntentService::class.java))
    }

    override fun showThemeUpdate() {
        ThemesUpdaterIntentService.start(this, Intent(this, ThemesUpdaterIntentService::class.java))
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_navigation
    }

    override fun getMenuResource(): Int {
        return menuResourceId
    }

    override fun getNavigationIconRes(): Int {
        // Returning 0 means the top-level screen shows no navigation icon, which matches the no-op
        // onNavigationClicked.
        return 0
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return Toolbar.OnMenuItemClickListener { item: MenuItem ->
            onToolbarMenuItemClicked(this, item)
        }
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun hasMenu(): Boolean {
        return toolbarScrollable
    }

    override fun onNavigationClicked() {
        // no-op
    }

    override fun onOkClicked() {
        navigationPresenter.resetPreferences()
    }

    override fun onGoToSavedClicked() {
        navigationPresenter.goToSecondTab()
    }

    override fun selectTab(tabNumber: Int, shouldTrackAnalytics: Boolean) {
        // Expands the app bar first, so a toolbar scrolled away on one tab is visible again. Tabs
        // 0 and 1 scroll with enter-always and snap; every other tab keeps the toolbar fixed.
        appBarLayout.setExpanded(true, true)
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        when (tabNumber) {
            0, 1 -> {
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
            else -> {
                params.scrollFlags = 0 // 0 means scroll will not happen
            }
        }

        if (shouldTrackAnalytics) {
            // Tracking happens only when the caller asks for it. Restores and Back pops pass
            // false.
            navigationPresenter.onTabSelected(tabNumber)
        }

        // The old position is captured before the pager moves so the adapter gets both ends of the
        // switch, e.g. going from 0 to 3 calls notifyTabSwitched(3, 0).
        val oldPosition = viewPager.currentItem

        // set visible fragment
        viewPager.setCurrentItem(tabNumber, false)

        // onCreate assigns pagerAdapter before anything in it can call selectTab.
        pagerAdapter!!.notifyTabSwitched(tabNumber, oldPosition)

        // update the selected icon without triggering the listener
        removeNavigationListener()
        navigation.selectedItemId = tabIndexToMenuId(tabNumber)
        attachNavigationListener()
    }

    fun setMenuResource(menuRes: Int) {
        menuResourceId = menuRes
        toolbarScrollable = menuRes != 0
        updateMenu()
    }

    private fun removeNavigationListener() {
        navigation.setOnItemSelectedListener(null)
    }

    private fun attachNavigationListener() {
        navigation.setOnItemSelectedListener(itemSelectedListener)
    }

    /**
     * The inverse of itemSelectedListener. An index outside 0–4 maps to 0.
     */
    private fun tabIndexToMenuId(tabIndex: Int): Int {
        when (tabIndex) {
            0 -> {
                return R.id.navigation_explore
            }
            1 -> {
                return R.id.navigation_categories
            }
            2 -> {
                return R.id.navigation_saved
            }
            3 -> {
                return R.id.navigation_transport
            }
            4 -> {
                return R.id.navigation_more
            }
            else -> return 0
        }
    }


    // Return true if no more tabs in the stack
    private fun popTabStack(): Boolean {
        // Takes history entry 0, removes it, then shows it without tracking. For example, a
        // history of [2, 0] shows tab 2 and leaves [0], and the next Back shows tab 0.
        if (navigationPresenter.getTabHistorySize() > 0) {
            val tab = navigationPresenter.getTabHistoryItem(0)
            navigationPresenter.removeTabFromHistory(0)
            selectTab(tab, false)
        } else {
            return true
        }
        return false
    }

    private fun handleIntentExtras(intent: Intent?) {
        // The -1 default is only reached if the key exists but holds no int. The tab goes through
        // the presenter with tracking on.
        if (intent != null && intent.hasExtra("args_tab_fragment_position")) {
            navigationPresenter.selectTab(intent.getIntExtra("args_tab_fragment_position", -1), true)
            // track the tab view with the given source
            if (intent.hasExtra("args_view_source")) {
                // The source is logged against the pager's current item after the tab switch, so
                // it is attributed to the tab just selected.
                pagerAdapter?.trackTabView(viewPager.currentItem, intent.getStringExtra("args_view_source")!!)
            }
        }
    }
}
