/*
 * Drives the Near me screen under Robolectric from the launcher, with the location fix supplied by
 * hand. nearMe opens the Categories tab and clicks its first row. It then starts the activity that
 * click queued and gives both location providers the same fix. The three tests differ only in
 * permission and place. The first two grant location, one at a point in London and one at a point
 * outside it, and check the toolbar title and the list. The third grants nothing and hands the
 * screen a denied result directly, then checks that the dialog's positive button opens the app's
 * settings page.
 */
package com.evritra.londonguide.browse

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.AppRun
import com.evritra.londonguide.R
import com.evritra.londonguide.feature.nearme.NearMeActivity
import nearme.LocationPermissionDeniedDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Near me: inside London the nearest POIs, outside London the top 20 title, without permission the dialog. */
@RunWith(RobolectricTestRunner::class)
class NearMeJobsTest {
    /**
     * Robolectric's application: both the permission grants and the location shadow come from it,
     * so they apply to whichever screen nearMe starts.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Categories tab, first row (Near me), with the device at the given place. */
    private fun nearMe(latitude: Double, longitude: Double): Activity {
        // The location shadow is taken before launch, but the fixes are only simulated after the
        // Near me activity has been started below, so they arrive once the screen exists.
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val home = AppRun.launch()
        AppRun.settle(500)
        home.findViewById<View>(R.id.navigation_categories)!!.performClick()
        AppRun.settle(500)
        home.findViewById<RecyclerView>(R.id.categories_recyclerview)!!.getChildAt(0).findViewById<View>(R.id.content)!!.performClick()
        // Under Robolectric the row click only queues the start intent; AppRun.start builds the
        // activity from it, and the !! fails the test at once if nothing was queued.
        val screen = AppRun.start(shadowOf(home).nextStartedActivity)!!
        // Both providers get the same fix with the current time and 10 m accuracy, so the screen
        // sees the place whichever provider it reads.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            locations.simulateLocation(Location(provider).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis(); accuracy = 10f })
        }
        AppRun.settle(2000)
        return screen
    }

    /**
     * The toolbar title is what tells the nearest-POI mode apart from the top-20 mode in the tests
     * below.
     */
    private fun title(screen: Activity) = screen.findViewById<Toolbar>(R.id.toolbar)!!.title.toString()

    @Test
    fun insideLondonListsTheNearestPois() {
        // Fine and coarse location are both granted before launch, so no permission request is
        // answered by hand in this test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = nearMe(51.5081, -0.0759)
        assertTrue(screen is NearMeActivity)
        assertEquals(app.getString(R.string.near_me_title), title(screen))
        val rows = Browse.rows(Browse.shown(screen, RecyclerView::class.java).first())
        // The row list is passed as the failure message, so a wrong order shows every row that was
        // listed.
        assertEquals(rows.toString(), "Tower of London", rows.first())
    }

    @Test
    fun outsideLondonShowsTheTopTwentyTitle() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = nearMe(48.8566, 2.3522)
        assertEquals(app.getString(R.string.near_me_top_20_pois_title), title(screen))
        assertTrue(Browse.rows(Browse.shown(screen, RecyclerView::class.java).first()).isNotEmpty())
    }

    @Test
    fun deniedPermissionShowsTheDialogThatOpensSettings() {
        // No permission is granted here; the denied result is delivered straight to the activity
        // with request code 1 instead of through a system prompt.
        val screen = nearMe(51.5081, -0.0759)
        screen.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        AppRun.settle(500)
        val dialog = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag(LocationPermissionDeniedDialog.getTag()) as DialogFragment
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.settle(300)
        // generateSequence drains Robolectric's queue of started intents until it returns null, so
        // the settings intent is found even if other starts were queued before it.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
    }
}
