/*
 * Each test starts from Explore, where collection taps a tile by index and follows the started
 * intent into the collection screen. home is kept so savedLists can later switch that same screen
 * to its Saved tab. The tests cover a POI collection's list and its map with a card list, a
 * collection of sub-collections that open, following and unfollowing, and the share intent. The
 * tall screen qualifier gives the lists room to lay out more rows.
 */
package com.evritra.londonguide.browse

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ShareLinkBuilder
import com.evritra.londonguide.AppRun
import com.mapbox.mapboxsdk.maps.MapView
import com.evritra.londonguide.R
import com.evritra.londonguide.feature.collection.CollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A collection's POIs or sub-collections, list and map; follow and unfollow; share. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CollectionJobsTest {
    private lateinit var home: Activity

    /** From Explore, taps the collection tile at the index and follows to the collection screen. */
    private fun collection(index: Int): Activity {
        home = AppRun.launch()
        AppRun.settle(1500)
        val tiles = home.findViewById<RecyclerView>(R.id.collections_recycler_view)!!
        tiles.getChildAt(index).findViewById<View>(R.id.content)!!.performClick()
        val screen = AppRun.follow(shadowOf(home).nextStartedActivity, 0)
        AppRun.settle(1500)
        return screen
    }

    private fun items(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rvCollectionItems)!!

    @Test
    fun collectionListsAndMapsItsPois() {
        val screen = collection(0)
        assertTrue(screen is CollectionActivity)
        assertTrue(Browse.rows(items(screen)).toString(), Browse.rows(items(screen)).containsAll(listOf("Top sights", "Tower of London")))
        // Tab 1 is the map, where this collection shows five pins.
        Browse.tab(screen, 1)
        assertEquals(5, Browse.pins(screen).size)

        // the map: a pin tap brings its card into view
        val cards = Browse.shown(Browse.shown(screen, MapView::class.java).first().parent as View, RecyclerView::class.java).first()
        assertFalse(Browse.rows(cards).toString(), Browse.rows(cards).contains("National Gallery"))
        // Index 4 is the fifth pin, whose card is the National Gallery one.
        Browse.pins(screen)[4].performClick()
        AppRun.settle(1000)
        assertTrue(Browse.rows(cards).toString(), Browse.rows(cards).contains("National Gallery"))
    }

    @Test
    fun collectionListsSubCollectionsThatOpen() {
        val screen = collection(2)
        val list = items(screen)
        val rows = Browse.rows(list)
        assertTrue(rows.toString(), rows.containsAll(listOf("Royal Parks", "Gardens and markets")))
        // The row is picked by its text, not by position, and clicked through its content view.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.visibleTexts(it).contains("Royal Parks") }
        row.findViewById<View>(R.id.content)!!.performClick()
        val sub = AppRun.follow(shadowOf(screen).nextStartedActivity, 0)
        AppRun.settle(1500)
        assertTrue(Browse.rows(items(sub)).toString(), Browse.rows(items(sub)).contains("Hyde Park"))
    }

    /**
     * Each call taps the Saved item on home again and reads every visible text in its window.
     */
    private fun savedLists(): List<String> {
        home.findViewById<View>(R.id.navigation_saved)!!.performClick()
        AppRun.settle(800)
        return AppRun.visibleTexts(home.window.decorView)
    }

    @Test
    fun followAndUnfollowShowInSavedTab() {
        val screen = collection(0)
        // The follow button sits inside the items list, so it is looked up there.
        items(screen).findViewById<View>(R.id.follow_collection)!!.performClick()
        AppRun.settle(800)
        assertTrue(savedLists().toString(), savedLists().contains("Top sights"))

        // A second tap on the same button unfollows.
        items(screen).findViewById<View>(R.id.follow_collection)!!.performClick()
        AppRun.settle(800)
        assertFalse(savedLists().toString(), savedLists().contains("Top sights"))
    }

    @Test
    fun shareSendsTheCollectionLink() {
        val screen = collection(0)
        screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.share, 0)
        AppRun.settle(800)
        val send = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        // The expected link is built with the same ShareLinkBuilder and arguments; the shared text
        // is the title, a blank line, then that link.
        val link = ShareLinkBuilder().createCollectionShareLink(screen, "top-sights", "list").result!!.shortLink
        assertEquals("Top sights\n\n$link", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
