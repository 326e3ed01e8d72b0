/*
 * Checks the update flow from publishing a version to the splash dialog. publish writes a version
 * list to the appversions/android node of the Firebase database, and runJobService runs
 * UpdateCheckIntentService's work to copy it into the app's database. The next launch then shows
 * AppUpdateDialogFragment on the splash when a newer version is stored, and restoreShippedVersions
 * puts the node back after each test. A third test drives SplashPresenter directly with a
 * recording view to pin down how long Not now holds.
 */
package com.evritra.londonguide

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.splash.SplashPresenter
import app.splash.SplashView
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.models.app.AppVersion
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.evritra.londonguide.feature.splash.SplashActivity
import com.evritra.londonguide.feature.update.AppUpdateDialogFragment
import com.evritra.londonguide.feature.update.UpdateCheckIntentService
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.google.gson.JsonParser
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.util.concurrent.TimeUnit

/** B1: the update check. */
@RunWith(RobolectricTestRunner::class)
class UpdateJobsTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    private fun runUpdateCheck() = runJobService(UpdateCheckIntentService::class.java)

    private fun publish(vararg versions: Map<String, Any>) {
        // setValue replaces the whole node with the given list, so versions published by an
        // earlier call are gone.
        FirebaseDatabase.getInstance().getReference("appversions/android").setValue(versions.toList())
    }

    /** The stand-in's tree lives as long as the test JVM: the shipped versions go back after each test. */
    @After
    fun restoreShippedVersions() {
        // The relative path resolves against the test JVM's working directory, and the node is
        // taken from the appversions then android keys of that JSON.
        val shipped = JsonParser.parseString(File("stubs/data/firebase-database.json").readText()).asJsonObject
        FirebaseDatabase.getInstance().getReference("appversions/android").setValue(shipped["appversions"].asJsonObject["android"])
    }

    /**
     * Null when no fragment carries that tag or it has no dialog yet; the test then fails on the
     * !! at the call site.
     */
    private fun updateDialog(screen: FragmentActivity) =
        (screen.supportFragmentManager.findFragmentByTag(AppUpdateDialogFragment.canonicalName) as DialogFragment?)
            ?.dialog as AlertDialog?

    @Test
    fun newerVersionFetchedAtOneStartShowsUpdateDialogAtTheNextAndNotNowHolds() {
        publish(mapOf("version" to 31900000, "mandatory" to false, "message" to "New: better maps."))
        // No newer version is stored yet, so this launch goes straight to the tabs; the check runs
        // only afterwards.
        assertTrue(AppRun.launch() is NavigationActivity)
        runUpdateCheck()
        assertEquals(listOf(31900000L), app.database.getAppVersions(31810000L).map { it.version })

        // With the fetched version now stored, the next launch stops on the splash to show the
        // dialog.
        val splash = AppRun.launch() as SplashActivity
        val dialog = updateDialog(splash)!!
        assertTrue(AppRun.visibleTexts(dialog.window!!.decorView).contains("New: better maps."))
        // The neutral button is the Not now choice; after it the splash goes on to the tabs.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NavigationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // within three days of "Not now": straight to the tabs
        assertTrue(AppRun.launch() is NavigationActivity)
    }

    @Test
    fun mandatoryVersionOffersOnlyUpdate() {
        publish(mapOf("version" to 32000000, "mandatory" to true, "message" to ""))
        AppRun.launch()
        runUpdateCheck()
        val splash = AppRun.launch() as SplashActivity
        // Registered before the tap so the positive button's store link has an app to resolve to.
        installHandler(splash.getString(R.string.visit_london_store_url))
        val dialog = updateDialog(splash)!!
        // For a mandatory version the neutral button is hidden, leaving only Update, which opens
        // the store link and finishes the splash.
        assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(splash.getString(R.string.visit_london_store_url), shadowOf(splash).nextStartedActivity.dataString)
        assertTrue(splash.isFinishing)
    }

    /** The three-day rule: "Not now" stored in ms; the check compares the caller's ms against it. */
    @Test
    fun notNowHoldsThreeDaysThenTheUpdateShowsAgain() {
        val prefs = AppPreferences(app)
        val shown = mutableListOf<String>()
        // Delegates every SplashView call to the null view and records only the two outcomes the
        // test compares.
        val view = object : SplashView by SplashPresenter.NullSplashView() {
            override fun showUpdateAvailable(appVersion: AppVersion) { shown += "update" }
            override fun showNoUpdate() { shown += "none" }
        }
        app.database.saveAppVersions(listOf(AppVersion().apply { version = 31900000L }))
        val presenter = SplashPresenter(app, analytics.AnalyticsTracker(app), prefs, app.database, view)
        val now = System.currentTimeMillis()
        // A last check two days ago is inside the three-day hold, so the first call reports
        // "none"; four days ago is past it, so the second reports "update".
        presenter.saveLastCheck(now - TimeUnit.DAYS.toMillis(2))
        presenter.checkForUpdates(now)
        presenter.saveLastCheck(now - TimeUnit.DAYS.toMillis(4))
        presenter.checkForUpdates(now)
        assertEquals(listOf("none", "update"), shown)
    }
}

/** An app on the device that handles the link (the store, a mail app, the dialler), as the system would resolve it. */
fun installHandler(link: String) {
    // Adds a ResolveInfo for an ACTION_VIEW intent on that exact URI to the shadow package
    // manager, so resolving the link finds the named activity.
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)),
        android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "handler"; name = "Handler" } })
}

/** Runs a JobIntentService's work as the job scheduler would once the app has enqueued it. */
fun runJobService(type: Class<out androidx.core.app.JobIntentService>) {
    val service = Robolectric.buildService(type).create().get()
    // onHandleWork is protected, so it is called by reflection with an empty Intent, synchronously
    // on the test thread; the idle then runs anything it posted to the main looper.
    type.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, Intent())
    shadowOf(Looper.getMainLooper()).idle()
}
