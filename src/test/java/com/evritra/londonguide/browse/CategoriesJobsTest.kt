/*
 * Opens the Categories tab from a fresh launch and drives the category list. The first row opens
 * NearMeActivity and the third a CategoryActivity, whose list and map tabs show the served POIs.
 * The offline test cuts connectivity only after the tab has loaded and waits for the network error
 * on the category screen. It then restores the network and taps the Snackbar action to load the
 * list.
 */
package com.evritra.londonguide.browse

import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.AppRun
import com.evritra.londonguide.R
import com.evritra.londonguide.feature.category.CategoryActivity
import com.evritra.londonguide.feature.nearme.NearMeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Categories tab, a category's POIs in a list and on the map. */
@RunWith(RobolectricTestRunner::class)
class CategoriesJobsTest {
    private fun categoriesTab(): android.app.Activity {
        val screen = AppRun.launch()
        AppRun.settle(500)
        // The Categories item is looked up on the whole screen and clicked as a tap on the bottom
        // bar would be.
        screen.findViewById<android.view.View>(R.id.navigation_categories)!!.performClick()
        AppRun.settle(500)
        return screen
    }

    @Test
    fun firstCategoryOpensNearMeAnotherItsCategory() {
        val screen = categoriesTab()
        val list = screen.findViewById<RecyclerView>(R.id.categories_recyclerview)!!
        assertTrue(Browse.rows(list).toString(), Browse.rows(list).containsAll(listOf("Near me", "Attractions", "Museums")))

        // Rows are clicked through their content view; the next started intent, read without being
        // started, names the target screen.
        list.getChildAt(0).findViewById<android.view.View>(R.id.content)!!.performClick()
        assertEquals(NearMeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        list.getChildAt(2).findViewById<android.view.View>(R.id.content)!!.performClick()
        val category = shadowOf(screen).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, category.component!!.className)
    }

    @Test
    fun categoryListsItsPoisAndMapsThem() {
        val screen = categoriesTab()
        screen.findViewById<RecyclerView>(R.id.categories_recyclerview)!!.getChildAt(2).findViewById<android.view.View>(R.id.content)!!.performClick()
        // Unlike the first test, the intent is followed so the category screen really runs and
        // loads.
        val category = AppRun.follow(shadowOf(screen).nextStartedActivity, 0)
        AppRun.settle(1500)
        val rows = Browse.rows(category.findViewById(R.id.fragment_category_list_recycler_view)!!)
        assertTrue(rows.toString(), rows.containsAll(listOf("British Museum")))

        // Tab 1 is the map; at least one pin means the POIs were placed on it.
        Browse.tab(category, 1)
        assertTrue(Browse.pins(category).isNotEmpty())
    }

    @Test
    fun offlineCategoryShowsTheErrorWhoseRetryLoadsIt() {
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The active network is captured before going offline so it can be restored for the retry.
        val online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        val screen = categoriesTab()
        // Connectivity goes only after the tab has loaded, so only the category's own load fails.
        connectivity.setActiveNetworkInfo(null)
        screen.findViewById<RecyclerView>(R.id.categories_recyclerview)!!.getChildAt(2).findViewById<android.view.View>(R.id.content)!!.performClick()
        val category = AppRun.follow(shadowOf(screen).nextStartedActivity, 0)
        val list = category.findViewById<android.view.View>(R.id.fragment_category_list_coordinator_layout)!!
        val error = category.getString(R.string.error_message_network)
        // up to 5 s, as a loaded machine needs
        AppRun.settleUntil(5000) { AppRun.visibleTexts(list).contains(error) }
        assertTrue(AppRun.visibleTexts(list).toString(), AppRun.visibleTexts(list).contains(error))

        connectivity.setActiveNetworkInfo(online)
        // The Snackbar's action button is found by the Material library's own id inside the list's
        // coordinator layout.
        list.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        AppRun.settle(1500)
        assertTrue(Browse.rows(category.findViewById(R.id.fragment_category_list_recycler_view)!!).contains("British Museum"))
    }
}
