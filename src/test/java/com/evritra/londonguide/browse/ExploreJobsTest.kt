/*
 * Launches the app and reads the laid-out rows of the Explore collections list, then taps the
 * first tile. It checks, without following the intent, that a CollectionActivity was asked for.
 * The offline test removes the active network before launch and expects the network error text
 * anywhere on screen. It then restores the network and taps the Snackbar action, expecting the
 * collections to load.
 */
package com.evritra.londonguide.browse

import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.AppRun
import com.evritra.londonguide.R
import com.evritra.londonguide.feature.collection.CollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Explore lists the server's featured collections; a failed load shows the error message, whose retry reloads. */
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest {
    /**
     * Only laid-out rows are children, so texts covers what is on screen.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).flatMap { AppRun.visibleTexts(list.getChildAt(it)) }

    @Test
    fun exploreListsCollectionsAndOpensOne() {
        val screen = AppRun.launch()
        AppRun.settle(1500)
        val list = screen.findViewById<RecyclerView>(R.id.collections_recycler_view)!!
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Top sights", "Free museums", "Green London")))

        list.getChildAt(0).findViewById<android.view.View>(R.id.content)!!.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(CollectionActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun offlineShowsErrorWhoseRetryReloads() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Captured before going offline so the retry below can run with the network back.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val screen = AppRun.launch()
        AppRun.settle(1500)
        val texts = AppRun.visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.error_message_network)))

        connectivity.setActiveNetworkInfo(online)
        // The Snackbar action is looked up by the Material library's id across the whole window.
        screen.window.decorView.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        AppRun.settle(1500)
        val list = screen.findViewById<RecyclerView>(R.id.collections_recycler_view)!!
        assertTrue(texts(list).toString(), texts(list).contains("Top sights"))
    }
}
