/*
 * Shows one category of places in a two-page ViewPager2, with a list on page 0 and a map on page
 * 1, driven by a CategoryPresenter that is injected through a category component. The category
 * value comes in an intent extra. onCreate finishes the activity if that extra is missing or has
 * no title in the string arrays. Otherwise it picks the starting page from the tab extra or the
 * saved state and asks the presenter to load that page. Sharing adds a loading dialog, builds a
 * short link, and removes the dialog when the task completes; onStop also removes it if it is
 * still added.
 */
package com.evritra.londonguide.feature.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import app.helpers.OnboardingFactory
import app.helpers.ShareLinkBuilder
import app.helpers.UiHelper
import app.di.AppComponent
import category.CategoryModule
import category.CategoryPagerAdapter
import category.CategoryPresenter
import category.CategoryView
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
import javax.inject.Inject

class CategoryActivity : BaseToolbarActivity(), CategoryView, MapFragment.Listener, CategoryListFragment.CategoryListListener {

    @BindView(R.id.appbartabs)
    lateinit var tabs: TabLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager2

    @Inject
    lateinit var categoryPresenter: CategoryPresenter

    @Inject
    lateinit var categoryHelper: OnboardingFactory

    @Inject
    lateinit var shareHelper: ShareLinkBuilder

    @Inject
    lateinit var viewHelper: UiHelper

    /**
     * Set from the intent in onCreate; every callback that reads it assumes onCreate got past its
     * early finish checks.
     */
    private lateinit var categoryParameterValue: String

    /**
     * Null when the value is not in categories_parameter_values; onCreate then finishes, so later
     * `!!` uses rely on that check.
     */
    private var categoryTitle: String? = null

    private var listTabRequested = false

    private var mapTabRequested = false

    /**
     * One instance, created at the end of onCreate and reused for every share request.
     */
    private lateinit var shareDialogFragment: GenericDialogFragment

    // Maps a current category parameter value to its legacy value, if one exists.
    private fun getOldCategoryParameterValue(parameterValue: String): String {
        // The two arrays are read as parallel: a value at index 2 of the current array maps to
        // element 2 of the old array, and a value missing from it is returned unchanged.
        val cacheCategoryValues = resources.getStringArray(R.array.categories_parameter_values_old)
        val apiCategoryValues = resources.getStringArray(R.array.categories_parameter_values)
        val categoryIndex = apiCategoryValues.indexOf(parameterValue)

        return if (categoryIndex == -1) parameterValue else cacheCategoryValues[categoryIndex]
    }

    /**
     * Looks up the title at the same index in categories_title; returns null if the value is
     * absent.
     */
    private fun getCategoryTitle(parameterValue: String): String? {
        val categoryTitles = resources.getStringArray(R.array.categories_title).toList()
        val categoryValues = resources.getStringArray(R.array.categories_parameter_values).toList()

        return if (categoryValues.contains(parameterValue)) categoryTitles[categoryValues.indexOf(parameterValue)] else null
    }

    /**
     * Registered only after onCreate sets the first page, so that initial selection does not fire
     * here; onCreate loads it directly instead.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> categoryPresenter.loadCategoryAt(categoryParameterValue)
                1 -> categoryPresenter.loadCategory(categoryParameterValue)
            }
        }
    }

    override fun getLayoutResource(): Int = R.layout.activity_category

    override fun getMenuResource(): Int = R.menu.menu_category

    /**
     * Share reports the title, legacy value and "list"/"map" for the current page to the
     * presenter; search reloads. Both return true, and any other item returns false.
     */
    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener {
        return Toolbar.OnMenuItemClickListener { item: MenuItem? ->
            when (item?.itemId) {
                R.id.share -> categoryPresenter.trackTabSelected(categoryTitle!!, getOldCategoryParameterValue(categoryParameterValue), if (viewPager.currentItem == 0) "list" else "map")
                R.id.search -> {
                    categoryPresenter.reload()
                    return@OnMenuItemClickListener true
                }
                else -> return@OnMenuItemClickListener false
            }
            return@OnMenuItemClickListener true
        }
    }

    override fun getTitleText(): String? = null

    override fun getNavigationIconRes(): Int = R.drawable.ic_arrow_back

    override fun hasMenu(): Boolean = true

    override fun onListChanged() {

    }

    override fun onNavigationClicked() {
        finish()
    }

    /**
     * The dialog is added under the class-name tag that onStop searches for. The completion
     * listener is scoped to this activity, so the Tasks API drops it when the activity stops.
     */
    override fun onTabSelected(categoryName: String, categoryParameterValue: String, tab: String) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().add(shareDialogFragment, GenericDialogFragment.getClassName()).commit()
        shareHelper.createTabShareLink(applicationContext, categoryParameterValue, tab)
                .addOnCompleteListener(this) { task ->
                    supportFragmentManager.beginTransaction().remove(shareDialogFragment).commit()
                    // On success the shared text is the category name, a blank line, then the
                    // short link; on failure or a null result a toast is shown instead.
                    if (task.isSuccessful && task.result != null) {
                        val shortLink = task.result!! as ShortDynamicLink
                        startActivity(shareHelper.createCategoryShareIntent("""$categoryName

${shortLink.shortLink}"""))
                    } else {
                        viewHelper.showToast(this, R.string.firebase_dynamic_link_failed)
                    }
                }
    }

    override fun injectComponent(appComponent: AppComponent) {
        val module = CategoryModule(this)
        appComponent.categoryComponent(module).openCategory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the category extra there is nothing to show.
        if (intent == null || !intent.hasExtra(EXTRA_CATEGORY_PARAMETER_VALUE)) {
            finish()
            return
        }

        categoryParameterValue = intent.getStringExtra(EXTRA_CATEGORY_PARAMETER_VALUE)!!
        categoryTitle = getCategoryTitle(categoryParameterValue)

        // After recreation the saved tab replaces the intent's tab; onSaveInstanceState writes it.
        var tabParameter: String? = intent.getStringExtra(EXTRA_TAB)
        if (savedInstanceState != null) {
            tabParameter = savedInstanceState.getString(EXTRA_TAB)
        }

        if (TextUtils.isEmpty(categoryTitle)) {
            finish()
            return
        }
        setToolbarTitle(categoryTitle)

        // Swiping is off, so pages change only through tab taps or code.
        viewPager.isUserInputEnabled = false
        val categoryPagerAdapter = CategoryPagerAdapter(this, applicationContext, categoryTitle!!, categoryParameterValue)
        viewPager.adapter = categoryPagerAdapter
        // Tab labels come from categories_tabs by position, which needs an entry for each page the
        // adapter reports.
        TabLayoutMediator(tabs, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            val titles = applicationContext.resources.getStringArray(R.array.categories_tabs)
            tab.text = titles[position]
        }).attach()

        // A null, empty or "list" tab opens page 0; any other value, such as "map" or an unknown
        // string, opens page 1.
        if (TextUtils.isEmpty(tabParameter) || TextUtils.equals(tabParameter, "list")) {
            viewPager.currentItem = 0
            listTabRequested = true
            categoryPresenter.loadCategoryAt(categoryParameterValue)
        } else {
            viewPager.currentItem = 1
            mapTabRequested = true
            categoryPresenter.loadCategory(categoryParameterValue)
        }
        viewPager.registerOnPageChangeCallback(pageChangeListener)

        shareDialogFragment = GenericDialogFragment.newInstance(getString(R.string.share_loading))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this view from the presenter after the base teardown.
        categoryPresenter.clearView()
    }

    override fun onResume() {
        super.onResume()
        categoryPresenter.trackScreen(categoryTitle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Page 0 is saved as "list" and any other page as "map", matching the test in onCreate.
        val tabParameter = if (viewPager.currentItem == 0) "list" else "map"
        outState.putString(EXTRA_TAB, tabParameter)
    }

    override fun onStop() {
        super.onStop()
        // Removes a dialog still showing, e.g. while a link is pending, because the
        // activity-scoped completion listener that would remove it no longer runs. State may
        // already be saved, so a plain commit could throw.
        val fragment = supportFragmentManager.findFragmentByTag(GenericDialogFragment.getClassName())
        if (fragment != null && fragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(shareDialogFragment).commitAllowingStateLoss()
        }
    }

    /**
     * Map callbacks pass on permission tracking with the current (not legacy) category value.
     */
    override fun onMapLoaded() {
        categoryPresenter.trackPermissionAllowed(categoryTitle!!, categoryParameterValue)
    }

    override fun onMapReset() {
        categoryPresenter.trackPermissionDenied(categoryTitle!!, categoryParameterValue)
    }

    /**
     * Opens SearchActivity with no extra argument.
     */
    override fun refresh() {
        SearchActivity.start(this, null)
    }

    override fun onPoiSelected(poi: Poi) {

    }

    companion object Launcher {

        private const val EXTRA_CATEGORY_PARAMETER_VALUE = "args_category_parameter_value"
        private const val EXTRA_TAB = "args_tab"

        /**
         * tabSelected may be null, which onCreate treats as the list page.
         */
        fun createIntent(context: Context, parameterValue: String, tabSelected: String?): Intent {
            val intent = Intent(context, CategoryActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_PARAMETER_VALUE, parameterValue)
            intent.putExtra(EXTRA_TAB, tabSelected)

            return intent
        }

        fun start(activity: FragmentActivity, parameterValue: String, tabSelected: String?) {
            val intent = createIntent(activity, parameterValue, tabSelected)
            // Starts the activity with no options bundle.
            ContextCompat.startActivity(activity, intent, null)
        }
    }
}
