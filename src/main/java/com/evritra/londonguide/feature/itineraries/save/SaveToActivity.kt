/*
 * A screen for choosing where to save one Poi, which arrives in the Intent with a screen-source
 * string built by Navigator. onCreate reads both extras, or closes when either is missing. It then
 * fills a ViewPager2 from a pager adapter keyed by the poi id, with tabs titled from a string
 * array. The toolbar save item collects added and removed list and itinerary selections from the
 * adapter and passes them, with a timestamp, to the injected presenter. onSaveFinished, navigation
 * and an empty selection all close the screen, and onDestroy clears the presenter's view.
 */
package com.evritra.londonguide.feature.itineraries.save

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import app.saveto.SaveToPagerAdapter
import app.saveto.SaveToPresenterFactory
import app.saveto.SaveToView
import app.saveto.SaveToViewPresenter
import butterknife.BindView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.core.models.network.Poi
import javax.inject.Inject
import org.joda.time.DateTime

class SaveToActivity : BaseToolbarActivity(), SaveToView {

    @BindView(R.id.tabs) lateinit var tabs: TabLayout
    @BindView(R.id.viewPager) lateinit var viewPager: ViewPager2
    @Inject lateinit var saveToPresenter: SaveToViewPresenter
    private var poi: Poi? = null
    private var screenSource: String? = null
    private lateinit var adapter: SaveToPagerAdapter

    override fun injectComponent(appComponent: AppComponent) {
        // The component is built with a factory that is given this activity, and saveToPresenter
        // is filled from it.
        appComponent.saveToComponent(SaveToPresenterFactory(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are required, because poi!! below would throw without them; return skips the
        // rest of setup once finish is called.
        if (intent == null || !intent.hasExtra("args_poi") || !intent.hasExtra("args_screen_source")) {
            finish()
            return
        }

        poi = intent.getParcelableExtra("args_poi")
        screenSource = intent.getStringExtra("args_screen_source")
        viewPager.isUserInputEnabled = true
        adapter = SaveToPagerAdapter(this, applicationContext, poi!!.poiId.toLong(), screenSource)
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = adapter
        // Each tab takes the string at its position in R.array.saved_tabs, so the array needs an
        // entry for every adapter page or configureTab throws.
        TabLayoutMediator(tabs, viewPager) { tab, position -> configureTab(tab, position) }.attach()
        viewPager.currentItem = 0
    }

    override fun onDestroy() {
        super.onDestroy()

        saveToPresenter.clearView()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = applicationContext.resources.getStringArray(R.array.saved_tabs)[position]
    }

    override fun getLayoutResource() = R.layout.activity_save_to_itinerary

    override fun getMenuResource() = R.menu.menu_save_to_itinerary

    override fun onSaveFinished() {
        finish()
    }

    override fun getNavigationIconRes() = R.drawable.ic_arrow_back

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener { menuItem -> handleMenuItem(menuItem) }

    override fun getTitleText() = getString(R.string.save_to_title)

    override fun hasMenu() = true

    override fun onNavigationClicked() {
        finish()
    }

    fun getCurrentPageIndex(): Int = viewPager.currentItem

    private fun handleMenuItem(menuItem: MenuItem?): Boolean =
        when (menuItem?.itemId) {
            R.id.save -> {
                saveSelection()
                true
            }
            else -> false
        }

    private fun saveSelection() {
        val addedPois = adapter.getListAddedPois()
        val removedPois = adapter.getListRemovedPois()
        val multiItineraryAddedPois = adapter.getItineraryAddedDayPois()
        val multiItineraryRemovedPois = adapter.getItineraryRemovedDayPois()
        // An itinerary that stays ticked and only has its days changed is in the day maps alone;
        // it joins the itinerary sets so that its day changes are saved too.
        val itineraryAddedPois = (adapter.getItineraryAddedPois() + multiItineraryAddedPois.keys).distinct()
        val itineraryRemovedPois = (adapter.getItineraryRemovedPois() + multiItineraryRemovedPois.keys).distinct()

        // When all four lists are empty, nothing is sent and the screen just closes, so an
        // unchanged selection skips the presenter.
        if (addedPois.isEmpty() && removedPois.isEmpty() && itineraryAddedPois.isEmpty() && itineraryRemovedPois.isEmpty()) {
            finish()
            return
        }

        // poi!! relies on onCreate having closed the screen when the extra was missing; the last
        // argument is the current time in milliseconds from Joda DateTime.
        saveToPresenter.savePoi(
            addedPois,
            removedPois,
            itineraryAddedPois,
            itineraryRemovedPois,
            multiItineraryAddedPois,
            multiItineraryRemovedPois,
            adapter.isSelectionEmpty(),
            poi!!,
            DateTime().millis
        )
    }

    companion object Navigator {

        private val CLASS_NAME = SaveToActivity::class.java.canonicalName!!

        fun start(fragmentActivity: FragmentActivity, poi: Poi, screenSource: String) {
            ContextCompat.startActivity(fragmentActivity, createIntent(fragmentActivity, poi, screenSource), null)
        }

        /**
         * These extra keys must match the ones onCreate checks and reads.
         */
        fun createIntent(context: Context, poi: Poi, screenSource: String): Intent =
                Intent(context, SaveToActivity::class.java).apply {
                    putExtra("args_poi", poi)
                    putExtra("args_screen_source", screenSource)
                }
    }
}
