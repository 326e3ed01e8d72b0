/*
 * Checks where deep links lead: each link is sent, as an ACTION_VIEW intent bound to the app's
 * package, to the routing activity, and the last intent that activity starts counts as the link's
 * screen. opens then builds that screen as well, to show it stays open. Links come from the
 * share-link string resources filled with values, from literal site paths, from the splash's "uri"
 * extra, and from old category values; a site page the app has no screen for must go to a browser.
 */
package com.evritra.londonguide

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.evritra.londonguide.browse.Browse
import com.evritra.londonguide.feature.category.CategoryActivity
import com.evritra.londonguide.feature.collection.CollectionActivity
import com.evritra.londonguide.feature.deeplinking.DeepLinkingActivity
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.evritra.londonguide.feature.nearme.nearby.NearbyActivity
import com.evritra.londonguide.feature.nearme.NearMeActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import com.evritra.londonguide.feature.search.SearchActivity
import com.evritra.londonguide.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** DL: the links ShareLinkBuilder makes and the paths the deep-link view names open their screens. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest {
    /**
     * A getter, so it reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The link as the system hands it over; returns the routing screen and the screen it leads to last. */
    private fun route(link: String) = route(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))

    private fun route(intent: Intent): Pair<Activity, Intent> {
        // what earlier screens started (a permission request) is not this link's
        while (shadowOf(app).nextStartedActivity != null) Unit
        val router = AppRun.start(intent)!!
        // Idling lets the router run its routing and start its next screen.
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null and so gathers every intent the router started;
        // last() throws if it started none.
        val started = generateSequence { shadowOf(router).nextStartedActivity }.toList()
        return router to started.last()
    }

    /** Routes the link and opens the screen it leads to. */
    private fun opens(link: String, screen: Class<out Activity>): Intent {
        val (router, target) = route(link)
        // The router hands the link on and closes itself.
        assertTrue(router is DeepLinkingActivity && router.isFinishing)
        assertEquals(screen.name, target.component!!.className)
        // Building the target from its own intent shows the screen accepts it and does not finish
        // at once.
        assertFalse(AppRun.start(target)!!.isFinishing)
        return target
    }

    @Test
    fun shareLinksOpenTheirScreens() {
        // Index 2 of the current category values fills the share link's category slot.
        val value = app.resources.getStringArray(R.array.categories_parameter_values)[2]
        opens(app.getString(R.string.firebase_dynamic_link_share_category, value, "list"), CategoryActivity::class.java)
        opens(app.getString(R.string.firebase_dynamic_link_share_collection, "top-sights", "map"), CollectionActivity::class.java)
        opens(app.getString(R.string.firebase_dynamic_link_share_near_me, "list"), NearMeActivity::class.java)
        opens(app.getString(R.string.firebase_dynamic_link_share_poi, "1001"), PoiActivity::class.java)
    }

    @Test
    fun appPathsOpenTheirScreensAndTabs() {
        opens("https://www.city-guide.example/poi/1001/nearby?name=Tower&lat=51.5081&lon=-0.0759", NearbyActivity::class.java)
        opens("https://www.city-guide.example/search?q=museum", SearchActivity::class.java)
        // Maps each path to the tab index the navigation screen gets in
        // args_tab_fragment_position.
        val tabs = mapOf("saved" to 2, "transport" to 3, "more" to 4)
        for ((path, tab) in tabs) {
            val target = opens("https://www.city-guide.example/$path", NavigationActivity::class.java)
            assertEquals(tab, target.getIntExtra("args_tab_fragment_position", -1))
        }
        // home carries no tab extra, leaving the navigation screen on its default tab.
        assertFalse(opens("https://www.city-guide.example/home", NavigationActivity::class.java).hasExtra("args_tab_fragment_position"))
    }

    @Test
    fun coldStartThroughTheSplashUriExtra() {
        val splash = Intent(app, SplashActivity::class.java).putExtra("uri", app.getString(R.string.firebase_dynamic_link_share_poi, "1001"))
        val splashScreen = AppRun.start(splash)!!
        // 3000 ms carries the splash past its wait, so it has handed the link on and finished.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000))
        assertTrue(splashScreen.isFinishing)
        // The splash's started intent goes through the same routing as a link from the system.
        val (router, target) = route(shadowOf(splashScreen).nextStartedActivity)
        assertTrue(router is DeepLinkingActivity)
        assertEquals(PoiActivity::class.java.name, target.component!!.className)
    }

    /** Old category values map to the current ones at the same index; another page of the site opens as a plain URL,
     * which the browser takes, not the app again. */
    @Test
    fun oldCategoryValuesAreMappedAndOtherPagesOpenInTheBrowser() {
        val old = app.resources.getStringArray(R.array.categories_parameter_values_old)[2]
        val current = app.resources.getStringArray(R.array.categories_parameter_values)[2]
        // An old value at index 2 must come out as the current value at index 2 in the category
        // extra.
        val (_, category) = route("https://www.city-guide.example/category/$old?tab=list")
        assertEquals(current, category.getStringExtra("args_category_parameter_value"))

        val link = "https://www.city-guide.example/events/2026/new-year"
        Browse.browser()
        // createIntent sends the page straight to the router, as a link reaching the app would.
        val (_, opened) = route(DeepLinkingActivity.createIntent(app, link))
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
        // The routed intent resolves to the browser activity alone, so the app does not take the
        // page again.
        assertEquals(listOf("org.example.browser.Browser"), app.packageManager.queryIntentActivities(opened, 0).map { it.activityInfo.name })
    }
}
