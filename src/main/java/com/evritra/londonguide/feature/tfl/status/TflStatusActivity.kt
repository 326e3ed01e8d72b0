/*
 * Shows a two-page tube status screen. A ViewPager2 with swiping turned off is filled by
 * TflStatusPagerAdapter, and TabLayoutMediator links it to tabs whose titles come from a string
 * array. The presenter arrives through injectComponent and is a lateinit, so it must be injected
 * before onCreate reaches its tracking call. The presenter is told which page is viewed: the first
 * page directly in onCreate, and later ones through pageListener. Status is reloaded on every
 * resume, and the presenter's view is cleared on destroy.
 */
package com.evritra.londonguide.feature.tfl.status

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import butterknife.BindView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import javax.inject.Inject
import tflstatus.TflStatusModule
import tflstatus.TflStatusPagerAdapter
import tflstatus.TflStatusPresenter
import tflstatus.TflStatusView

class TflStatusActivity : BaseToolbarActivity(), TflStatusView {
    override fun getTitleText(): String = getString(R.string.tfl_tube_status_title)

    override fun hasMenu(): Boolean = false

    override fun getMenuResource(): Int {
        return 0
    }

    override fun getNavigationIconRes(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun onNavigationClicked() {
        finish()
    }

    @Inject lateinit var tflStatusPresenter: TflStatusPresenter

    @BindView(R.id.viewPager) lateinit var viewPager: ViewPager2
    @BindView(R.id.tabs) lateinit var tabs: TabLayout

    override fun getLayoutResource(): Int = R.layout.activity_tfl_status

    private val pageListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Only pages 0 and 1 are tracked, and any other position is ignored.
            when(position){
                0 -> {tflStatusPresenter.trackNowTabViewed()}
                1 -> {tflStatusPresenter.trackWeekendTabViewed()}
            }
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        val tflStatusModule = TflStatusModule(this)
        appComponent
            .tflStatusComponent(tflStatusModule)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With swiping off, the page changes only when a tab is tapped, through the mediator.
        viewPager.isUserInputEnabled = false;
        val adapter = TflStatusPagerAdapter(this, applicationContext)
        viewPager.adapter = adapter

        // The adapter is set before attach because TabLayoutMediator needs one when it attaches.
        TabLayoutMediator(tabs, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            configureTab(this, tab, position)
        }).attach()

        viewPager.currentItem = 0
        // The callback is registered after this call, so the first page is recorded here rather
        // than through pageListener.
        tflStatusPresenter.trackNowTabViewed()
        viewPager.registerOnPageChangeCallback(pageListener)


    }

    override fun onDestroy() {
        super.onDestroy()
        tflStatusPresenter.clearView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, including the first after onCreate, so returning to the screen
        // refreshes the status.
        tflStatusPresenter.loadStatus()
    }

    private fun configureTab(tflStatusActivity: TflStatusActivity, tab: TabLayout.Tab, position: Int) {
        // The tab title is the array entry at the page index, so the array needs at least as many
        // entries as the adapter has pages.
        tab.text = tflStatusActivity.applicationContext.resources.getStringArray(R.array.tfl_line_status_tabs)[position]

    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TflStatusActivity::class.java)
        }

        fun start(activity: FragmentActivity) {
            val intent = createIntent(activity)
            ContextCompat.startActivity(activity, intent, null)
        }
    }
}
