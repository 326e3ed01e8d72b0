/*
 * Launches the app as from the launcher, lets it settle, then checks the screen it reaches. It
 * must be the tab host, its bottom bar must hold exactly the five tab titles in order, and the
 * laid-out Explore rows must include two known collection names.
 */
package com.evritra.londonguide

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S0: from the launcher, the splash leads to the five tabs, and Explore shows the server's collections. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherLeadsToTabsWithExploreCollections() {
        val screen = AppRun.launch()
        AppRun.settle(1500)

        assertTrue(screen is NavigationActivity)
        val tabs = screen.findViewById<BottomNavigationView>(R.id.navigation)!!.menu
        assertEquals(listOf("Explore", "Categories", "Saved", "Transport", "More"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        val collections = screen.findViewById<RecyclerView>(R.id.collections_recycler_view)!!
        // Only rows the RecyclerView has laid out are children, so the names come from the tiles
        // on screen, not the whole data set.
        val names = (0 until collections.childCount).flatMap { AppRun.visibleTexts(collections.getChildAt(it)) }
        assertTrue(names.toString(), names.containsAll(listOf("Top sights", "Free museums")))
    }
}
