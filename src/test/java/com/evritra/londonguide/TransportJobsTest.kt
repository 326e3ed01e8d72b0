/*
 * Drives the Transport tab and the TfL line-status screen under Robolectric. The helpers chain
 * together: transportTab launches and clicks the Transport item, lineStatus opens the toolbar's
 * tube status from there and follows the started intent, and page selects a status tab and returns
 * the resumed fragment's view. cards then turns that view into rows keyed by line name. The tests
 * check which map drawable and toolbar items each map type shows, the Now and weekend statuses,
 * the error when the TfL URL setting is unreachable, and when a pull reloads.
 */
package com.evritra.londonguide

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.evritra.londonguide.core.api.TfLUnifiedApi
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evritra.londonguide.feature.tfl.status.TflStatusActivity
import com.evritra.londonguide.feature.tfl.status.time.TflStatusTimeFragment
import com.evritra.londonguide.feature.tfl.status.time.TflStatusTimeAdapter
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Transport tab: the TfL maps, the line status. */
@RunWith(RobolectricTestRunner::class)
class TransportJobsTest {
    /**
     * Runs the tasks queued on the paused main looper, so work posted by click handlers has
     * happened before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun transportTab(): NavigationActivity {
        val screen = AppRun.launch() as NavigationActivity
        // The click goes to the item view inside the bottom bar, as a tap would, rather than
        // through the menu.
        screen.findViewById<BottomNavigationView>(R.id.navigation)!!.findViewById<View>(R.id.navigation_transport)!!.performClick()
        idle()
        return screen
    }

    /** The toolbar's "Tube status" of the Transport tab, once its lines have loaded. */
    private fun lineStatus(): TflStatusActivity {
        val screen = transportTab()
        screen.toolbar.menu.performIdentifierAction(R.id.tube_status, 0)
        val status = AppRun.follow(shadowOf(screen).nextStartedActivity, 0) as TflStatusActivity
        AppRun.settle(1500)
        return status
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was created from, which
     * tells which map image the PhotoView holds.
     */
    private fun shownMap(screen: NavigationActivity) =
        shadowOf(screen.findViewById<PhotoView>(R.id.photo_view)!!.drawable).createdFromResId

    private fun toolbarItems(screen: NavigationActivity) =
        screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.let { m -> (0 until m.size()).map { m.getItem(it).itemId } }

    @Test
    fun mapTypesSwitchFromTheFloatingButtonMenu() {
        val screen = transportTab()
        assertEquals(R.drawable.tube, shownMap(screen))
        assertEquals(listOf(R.id.tube_status), toolbarItems(screen))

        screen.findViewById<View>(R.id.floating_action_button)!!.performClick()
        idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.floating_action_button_menu)!!.visibility)
        // Bus hides the toolbar's tube status item, and the ring container's night tube map brings
        // it back, as the asserts below check.
        screen.findViewById<View>(R.id.bus_container)!!.performClick()
        idle()
        assertEquals(R.drawable.bus, shownMap(screen))
        assertEquals(emptyList<Int>(), toolbarItems(screen))
        screen.findViewById<View>(R.id.ring_container)!!.performClick()
        idle()
        assertEquals(R.drawable.nighttube, shownMap(screen))
        assertEquals(listOf(R.id.tube_status), toolbarItems(screen))
    }

    /**
     * associateBy keeps the last view for a repeated line name, and only laid-out rows are
     * children, so a line scrolled off screen has no entry.
     */
    private fun cards(page: View): Map<String, View> {
        val list = page.findViewById<RecyclerView>(R.id.android_brands_list)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tfl_line)!!.text.toString() }
    }

    /**
     * Several status fragments can exist at once; the one resumed after the tab switch is taken as
     * the shown page, and first throws if none is resumed.
     */
    private fun page(status: TflStatusActivity, i: Int): View {
        status.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(i)!!.select()
        AppRun.settle(1000)
        return status.supportFragmentManager.fragments.filterIsInstance<TflStatusTimeFragment>()
            .first { it.isResumed }.requireView()
    }

    @Test
    fun lineStatusNowAndThisWeekendAndADisruptionsReason() {
        val status = lineStatus()

        val now = cards(page(status, 0))
        val central = now["Central"]!!
        assertEquals("Minor Delays", central.findViewById<TextView>(R.id.tfl_line_status)!!.text.toString())
        val reason = central.findViewById<TextView>(R.id.reason)!!
        assertEquals(View.GONE, reason.visibility)
        // The reason line starts hidden, and a tap on the card reveals it.
        central.performClick()
        assertEquals(View.VISIBLE, reason.visibility)
        assertTrue(reason.text.contains("signal fault"))

        val weekend = cards(page(status, 1))
        assertEquals("Part Closure", weekend["District"]!!.findViewById<TextView>(R.id.tfl_line_status)!!.text.toString())
    }

    /** Offline, Now and This weekend each show the error with its Retry. */
    @Test
    fun lineStatusOfflineShowsTheErrorWithRetry() {
        val server = AppRun.server
        // Set before lineStatus so both status pages load from an unreachable address; the finally
        // puts back the server's TfL URL because the system property outlives this test.
        System.setProperty(TfLUnifiedApi.URL_SETTING, "http://localhost:1/")
        try {
            val status = lineStatus()
            for (i in 0..1) {
                val texts = AppRun.visibleTexts(page(status, i))
                assertTrue(texts.toString(), texts.containsAll(listOf(status.getString(R.string.error_message_default),
                    status.getString(R.string.error_message_default_action))))
            }
        } finally {
            System.setProperty(TfLUnifiedApi.URL_SETTING, server.tflUrl())
        }
    }

    /** A pull reloads the lines once they are more than 30 s old; sooner, it keeps what is shown. */
    @Test
    fun pullToRefreshReloadsStaleLines() {
        val status = lineStatus()
        val view = page(status, 0)
        val fragment = status.supportFragmentManager.fragments.filterIsInstance<TflStatusTimeFragment>().first { it.view === view }
        val list = view.findViewById<RecyclerView>(R.id.android_brands_list)!!
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.android_brands_swipe_refresh)!!
        fun pull(): Int {
            (list.adapter as TflStatusTimeAdapter).setLines(emptyList())
            // Setting isRefreshing only shows the spinner; SwipeRefreshLayout calls its listener
            // only from the gesture, hence the reflection below.
            swipe.isRefreshing = true
            // the listener the swipe gesture calls
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            AppRun.settle(1000)
            // Whether it reloads or keeps the list, the fragment must clear the spinner.
            assertFalse(swipe.isRefreshing)
            return list.adapter!!.itemCount
        }
        // The lines loaded moments ago in lineStatus, well under 30 s, so this pull keeps the
        // emptied list: 0 rows.
        assertEquals(0, pull())
        TflStatusTimeFragment::class.java.getDeclaredField("lastUpdated").apply { isAccessible = true }
            .setLong(fragment, System.currentTimeMillis() - 60_000)
        assertEquals(15, pull())
    }
}
