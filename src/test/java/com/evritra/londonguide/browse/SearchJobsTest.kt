/*
 * Exercises the search screen opened from Explore's toolbar item. search() opens the screen from
 * that item. type() sets the query text, then advances the main looper by 300 ms before settling,
 * so any delayed query handling has run before results are read. results() and row() find the
 * results list and a laid-out row by its visible text. The tests cover the three-letter threshold,
 * a result that opens a one-pin map whose card leads to the POI, a history row that reruns an
 * earlier term, the no-results row, and picker mode, which finishes with the chosen Poi as its
 * result.
 */
package com.evritra.londonguide.browse

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.AppRun
import com.evritra.londonguide.R
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.map.search.MapSearchActivity
import com.evritra.londonguide.feature.poi.PoiActivity
import com.evritra.londonguide.feature.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Search: results from three letters, history, no results, a result's map, the picker mode. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /** Explore's toolbar search. */
    private fun search(): Activity {
        val home = AppRun.launch()
        AppRun.settle(500)
        // The menu item is performed directly instead of clicking a view; the start it queues is
        // then read with Browse.next.
        home.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.search, 0)
        val screen = AppRun.start(Browse.next(home))!!
        AppRun.settle(300)
        return screen
    }

    private fun type(screen: Activity, text: String) {
        screen.findViewById<EditText>(R.id.activity_search_query_edit_text)!!.setText(text)
        // idleFor moves the main looper's clock forward 300 ms so work posted with a delay runs
        // before the settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        AppRun.settle(1500)
    }

    private fun results(screen: Activity) = screen.findViewById<RecyclerView>(R.id.activity_search_recycler_view)!!

    private fun row(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.visibleTexts(it).contains(text) }

    @Test
    fun threeLettersListMatchesAndAResultOpensItsMap() {
        val screen = search()
        // Two letters must list nothing yet: the check is that British Museum is absent, which
        // also passes on an empty list.
        type(screen, "mu")
        assertFalse(Browse.rows(results(screen)).contains("British Museum"))
        type(screen, "museum")
        val rows = Browse.rows(results(screen))
        assertTrue(rows.toString(), rows.containsAll(listOf("British Museum", "Natural History Museum", "Science Museum")))

        row(results(screen), "British Museum").findViewById<View>(R.id.search_card_view)!!.performClick()
        val map = AppRun.start(Browse.next(screen))!!
        AppRun.settle(2000)
        assertTrue(map is MapSearchActivity)
        // The map opened from one result must show exactly one pin.
        assertEquals(1, Browse.pins(map).size)
        val cards = map.findViewById<RecyclerView>(R.id.poisRecyclerView)!!
        cards.getChildAt(0).findViewById<View>(R.id.content)!!.performClick()
        // Only the class named in the queued intent is checked; the POI activity itself is never
        // started here.
        assertEquals(PoiActivity::class.java.name, Browse.next(map).component!!.className)
    }

    @Test
    fun earlierTermsAreListedAndRunAgain() {
        val first = search()
        type(first, "tower")
        row(results(first), "Tower of London").findViewById<View>(R.id.search_card_view)!!.performClick()
        // A second search screen is started from createIntent with null; the term searched on the
        // first screen must appear there as a row.
        val screen = AppRun.start(SearchActivity.createIntent(RuntimeEnvironment.getApplication(), null))!!
        AppRun.settle(500)
        val history = row(results(screen), "Tower of London")
        (history.findViewById<View>(R.id.history_content) ?: history.findViewById<View>(R.id.search_history_content)!!).performClick()
        AppRun.settle(1500)
        // Rerunning the term must bring the matching result back into the list.
        assertTrue(Browse.rows(results(screen)).toString(), Browse.rows(results(screen)).contains("Tower of London"))
    }

    @Test
    fun noResultsShowsTheNoResultsRow() {
        val screen = search()
        type(screen, "zzzzz")
        // A query with no matches shows the dedicated row rather than an empty list alone.
        assertTrue(screen.findViewById<View>(R.id.activity_search_no_results)!!.isShown)
    }

    @Test
    fun pickerModeReturnsThePickedPoi() {
        // The third argument true opens the picker. Clicking a result must then finish the
        // activity with RESULT_OK instead of opening anything.
        val screen = AppRun.start(SearchActivity.createIntent(RuntimeEnvironment.getApplication(), null, true))!!
        type(screen, "abbey")
        row(results(screen), "Westminster Abbey").findViewById<View>(R.id.search_card_view)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The picked POI travels back as a Parcelable extra under SearchActivity.ARGS_PICKED_POI.
        val picked = shadowOf(screen).resultIntent.getParcelableExtra<Poi>(SearchActivity.ARGS_PICKED_POI)!!
        assertEquals("Westminster Abbey", picked.name)
    }
}
