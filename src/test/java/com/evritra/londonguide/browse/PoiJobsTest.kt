/*
 * Opens a POI page the way a user reaches it and checks one part of that page per test against the
 * stub server's data. poi() clicks the first collection on Explore, finds the row with the given
 * name in that collection, and starts the POI activity the click queued. With located set, poi()
 * grants location before launch and calls at() only after the page exists, so the fix arrives at
 * the open page. The tests cover the details text and carousel, the travel time, the directions
 * sheet, share, the website and ticket links, nearby places, an offline reload and the image
 * viewer. The tall 360 by 2400 dp screen from @Config lets more rows and buttons be laid out as
 * children, which the childAt and isShown checks need.
 */
package com.evritra.londonguide.browse

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evritra.londonguide.core.views.GifImageView
import app.helpers.ShareLinkBuilder
import com.evritra.londonguide.feature.imageviewer.ImageViewerActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.AppRun
import com.evritra.londonguide.R
import com.evritra.londonguide.feature.poi.PoiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** POI detail (travel time, directions, share, links), nearby, image viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class PoiJobsTest {
    /** Explore, Top sights, then the POI row with the name. */
    private fun poi(name: String, located: Boolean = false): Activity {
        // Permissions are granted before the launch; the fix itself comes later from at(), once
        // the POI screen is up.
        if (located) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = AppRun.launch()
        AppRun.settle(1500)
        home.findViewById<RecyclerView>(R.id.collections_recycler_view)!!.getChildAt(0).findViewById<View>(R.id.content)!!.performClick()
        val collection = AppRun.follow(shadowOf(home).nextStartedActivity, 0)
        AppRun.settle(1500)
        val list = collection.findViewById<RecyclerView>(R.id.rvCollectionItems)!!
        // Only rows already laid out as children of the list are searched; first throws
        // NoSuchElementException if the name is not among them.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.visibleTexts(it).contains(name) }
        row.findViewById<View>(R.id.content)!!.performClick()
        // The row click only queues the POI activity's intent; AppRun.start turns it into the
        // activity under test.
        val screen = AppRun.start(shadowOf(collection).nextStartedActivity)!!
        AppRun.settle(2000)
        return if (located) at(screen) else screen
    }

    /** The device at the British Museum. */
    private fun at(screen: Activity): Activity {
        // The fix goes through the POI screen's own location service and is given to both
        // providers, with the current time so it is not stale.
        val locations = shadowOf(screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            locations.simulateLocation(Location(provider).apply { latitude = 51.5194; longitude = -0.127; time = System.currentTimeMillis(); accuracy = 10f })
        }
        AppRun.settle(2000)
        return screen
    }

    @Test
    fun poiShowsTheServersDetail() {
        val screen = poi("Tower of London")
        assertTrue(screen is PoiActivity)
        val texts = AppRun.visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Tower of London", "Tower Hill, London EC3N 4AB", "Home of the Crown Jewels and the Yeoman Warders.",
            "Security checks at the entrance; large bags are not allowed.", "Adult", "£29.90 – £33.60", "Buy tickets", "Directions", "Share", "Website", "Nearby")))
        // The carousel adapter's count is the number of header pages; this POI must have exactly
        // 2, which the image viewer test also relies on.
        assertEquals(2, screen.findViewById<ViewPager>(R.id.carousel)!!.adapter!!.count)
        // the details start below the header, not under it
        assertTrue(screen.findViewById<View>(R.id.nested_scroll_view)!!.top >= screen.findViewById<View>(R.id.app_bar_layout)!!.bottom)
    }

    @Test
    fun travelTimeComesFromTheJourneyPlanner() {
        val screen = poi("Tower of London", located = true)
        val travel = screen.findViewById<TextView>(R.id.travel_time)!!
        assertTrue(travel.isShown)
        // Only checks that the text contains a digit, not a particular time, so a different
        // journey-planner duration does not break it.
        assertTrue(travel.text.toString(), travel.text.toString().matches(Regex(".*\\d+.*")))
    }

    @Test
    fun directionsOfferThreeChoices() {
        Browse.browser()
        val screen = poi("Tower of London", located = true)
        screen.findViewById<View>(R.id.directions_container)!!.performClick()
        AppRun.settle(300)
        val sheet = ShadowDialog.getLatestDialog()
        // All three choices must be visible in the latest dialog before the journey-planner choice
        // is tapped.
        for (choice in listOf(R.id.google_maps_directions, R.id.city_mapper_directions, R.id.tfl_journey_planners)) {
            assertTrue(sheet.findViewById<View>(choice)!!.isShown)
        }
        sheet.findViewById<View>(R.id.tfl_journey_planners)!!.performClick()
        AppRun.settle(300)
        val opened = Browse.next(screen)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The device was placed at 51.5194 by at(), so finding 51.5081 in the URL shows the
        // destination is the POI's position and not the device's.
        assertTrue(opened.dataString!!, opened.dataString!!.contains("51.5081"))
    }

    @Test
    fun shareSendsThePoiLink() {
        val screen = poi("Tower of London")
        screen.findViewById<View>(R.id.share_container)!!.performClick()
        AppRun.settle(500)
        val send = Browse.next(screen)
        assertEquals(Intent.ACTION_SEND, send.action)
        // The expected link is built independently for POI id 1002, the id of the Tower of London,
        // and the shared text only has to contain it.
        val link = ShareLinkBuilder().createPoiShareLink(screen, 1002L).result!!.shortLink.toString()
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!, send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
    }

    @Test
    fun websiteAndBookingLinksOpen() {
        // the site's pages open in the browser
        Browse.browser()
        val screen = poi("Tower of London")
        // The website row is clicked without a settle; the intent it queues is read straight from
        // the screen's start queue.
        screen.findViewById<View>(R.id.website_container)!!.performClick()
        assertEquals("https://www.city-guide.example/places/tower-of-london", Browse.next(screen).dataString)
        val buttons = screen.findViewById<ViewGroup>(R.id.buttons)!!
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.first { AppRun.visibleTexts(it).contains("Buy tickets") }.performClick()
        AppRun.settle(300)
        assertEquals("https://www.city-guide.example/tickets/tower-of-london", Browse.next(screen).dataString)
    }

    @Test
    fun nearbyListsPoisNearThePoi() {
        val screen = poi("Tower of London")
        screen.findViewById<View>(R.id.nearby_container)!!.performClick()
        // The nearby click queues a new activity, which is started from that intent and then given
        // 2000 ms to load its rows.
        val nearby = AppRun.start(Browse.next(screen))!!
        AppRun.settle(2000)
        val rows = Browse.rows(Browse.shown(nearby, RecyclerView::class.java).first())
        // The list must be non-empty and must not contain the POI itself.
        assertTrue(rows.toString(), rows.isNotEmpty() && !rows.contains("Tower of London"))
    }

    @Test
    fun offlineThePoiComesFromTheDatabase() {
        val screen = poi("Tower of London")
        val app = RuntimeEnvironment.getApplication()
        // With no active network the page is started again from its own intent; the name still
        // showing means it came from what the first visit stored.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val again = AppRun.start(screen.intent)!!
        AppRun.settle(1500)
        // The second screen is read from its own decor view, not from the first screen that is
        // still alive.
        assertTrue(AppRun.visibleTexts(again.window.decorView).containsAll(listOf("Tower of London", "Tower Hill, London EC3N 4AB")))
    }

    @Test
    fun imageTapOpensTheViewerAtThatImage() {
        val screen = poi("Tower of London")
        val carousel = screen.findViewById<ViewPager>(R.id.carousel)!!
        // Selecting page 1 first is what makes the check below meaningful: the viewer must open at
        // the tapped image, not at page 0.
        carousel.currentItem = 1
        AppRun.settle(300)
        // After settling, the shown GifImageView inside the carousel is page 1's, so its image
        // view is the one clicked.
        Browse.shown(carousel, GifImageView::class.java).first().findViewById<View>(R.id.image_view)!!.performClick()
        val viewer = AppRun.start(Browse.next(screen))!!
        assertTrue(viewer is ImageViewerActivity)
        // The viewer keeps the index of the tapped image and holds the same 2 images as the
        // carousel.
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.view_pager)!!.currentItem)
        assertEquals(2, viewer.findViewById<ViewPager>(R.id.view_pager)!!.adapter!!.count)
    }
}
