/*
 * Checks the background work the app's start sets going: themes, bridges, curated itineraries, the
 * advertising id, the saved-items worker and the install referrer. Each test seeds the Firebase
 * tree or preferences, runs a launch, a job service or a worker, then reads what it left in
 * preferences, the app database, the tree, the log or the package manager. The themes, bridges and
 * advertisingIds paths are rewritten from the JSON in shipped after every test, so one test's
 * writes there do not reach the next.
 */
package com.evritra.londonguide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.feature.bridges.BridgesStatusCheckIntentService
import com.evritra.londonguide.feature.themes.ThemesUpdaterIntentService
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonParser
import org.junit.After
import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evritra.londonguide.feature.bridges.BridgesDialogFragment
import org.robolectric.shadows.ShadowLog
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.update.SavedUpdaterWorker
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.io.File
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import com.evritra.londonguide.browse.Browse
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.robolectric.annotation.GraphicsMode

/** B2 themes, B3 bridges, B9 curated itineraries, B10 advertising id: what the start sets going. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * A getter rather than a stored value, so each access reads the application of the test now
     * running; the cast gives access to database.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * A new AppPreferences over the current application on each access.
     */
    private val prefs get() = AppPreferences(app)
    /**
     * Parsed once per instance, and JUnit builds one instance per test; its top-level keys themes,
     * bridges and advertisingIds feed both the seeding and the restore.
     */
    private val shipped = JsonParser.parseString(File("stubs/data/firebase-database.json").readText()).asJsonObject

    /** The stand-in's tree lives as long as the test JVM: what a test changed goes back. */
    @After
    fun restoreShippedTree() {
        for (path in listOf("themes/Android", "bridges/android")) {
            // For "themes/Android", a is "themes" and b is "Android", the keys that pick the
            // shipped subtree.
            val (a, b) = path.split("/")
            FirebaseDatabase.getInstance().getReference(path).setValue(shipped[a].asJsonObject[b])
        }
        // Restored whole because tests write under advertisingIds/ad-1.
        FirebaseDatabase.getInstance().getReference("advertisingIds").setValue(shipped["advertisingIds"])
    }

    @Test
    fun themesUpdaterStoresValidThemesRefusingBadColours() {
        // A deep copy, so editing it leaves shipped intact for the restore in restoreShippedTree.
        val theme = shipped["themes"].asJsonObject["Android"].asJsonArray[0].deepCopy().asJsonObject
        theme.getAsJsonObject("poi").addProperty("toolbarColour", "not-a-colour")
        // a record without a name beside it is left out, the rest stored
        val nameless = theme.deepCopy().apply { remove("name") }
        // The nameless copy comes first, so the valid record is stored even when an earlier one in
        // the list is refused.
        FirebaseDatabase.getInstance().getReference("themes/Android").setValue(listOf(nameless, theme))

        AppRun.launch()
        runJobService(ThemesUpdaterIntentService::class.java)

        // The copy kept the shipped name, and the lookup by "winter" finds it.
        val stored = app.database.getThemeByName("winter")!!
        assertEquals("#0B3D91", stored.layerScreenToolbarColour)
        assertEquals("#FFFFFF", stored.poiToolbarTitleColour)
        // The bad toolbarColour is stored as null, while the theme's valid colours above are still
        // kept.
        assertNull(stored.poiToolbarColour)
        // A download time above zero shows the job finished and recorded its run.
        assertTrue(prefs.getLastThemesListDownloadTime() > 0)
    }

    /** B2: the pin icons the themes name are downloaded; the themed POI's pin and its screen's toolbar use them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun themePinsAreDownloadedAndThemedPinsAndToolbarsUseThem() {
        val theme = shipped["themes"].asJsonObject["Android"].asJsonArray[0].deepCopy().asJsonObject
        // Rewrites every android URL of both pin states to an image the stub server serves; toList
        // copies the keys first, so addProperty replaces values without changing the set being
        // iterated.
        for (state in listOf("selected", "unselected")) {
            val urls = theme.getAsJsonObject("poi").getAsJsonObject("pin").getAsJsonObject(state).getAsJsonObject("android")
            urls.keySet().toList().forEach { urls.addProperty(it, "${AppRun.server.url()}images/pin-$state.png") }
        }
        FirebaseDatabase.getInstance().getReference("themes/Android").setValue(listOf(theme))

        runJobService(ThemesUpdaterIntentService::class.java)
        val pin = File(app.filesDir, "themes/winter/primary_unselected.png")
        // Downloads finish off the main thread, so this waits, for up to 10 s, until both pin
        // files are on disk.
        AppRun.settleUntil(10000) { pin.exists() && File(pin.parentFile, "primary_selected.png").exists() }

        val poi = AppRun.open("https://www.city-guide.example/poi/1007")
        AppRun.settle(1500)
        // The cast fails the test if the scrim is not a plain colour.
        val scrim = poi.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)!!.contentScrim as ColorDrawable
        // the scrim shows (alpha) only once the toolbar collapses
        assertEquals(Color.parseColor("#0B3D91") and 0xFFFFFF, scrim.color and 0xFFFFFF)

        val category = AppRun.open("https://www.city-guide.example/category/attractions")
        AppRun.settle(1500)
        Browse.tab(category, 1)
        val icon = BitmapFactory.decodeFile(pin.path)
        // sameAs compares pixels, so at least one pin on the category screen must be the
        // downloaded file decoded.
        assertTrue(Browse.pins(category).any { (it.drawable as BitmapDrawable).bitmap.sameAs(icon) })
    }

    @Test
    fun bridgesFlagIsStoredAndAChangeBroadcast() {
        val received = mutableListOf<Boolean>()
        // Collects the extra of each update_theme_event broadcast; a missing extra would count as
        // false.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent.getBooleanExtra("bridges_enabled", false) }
        }, IntentFilter("update_theme_event"))
        FirebaseDatabase.getInstance().getReference("bridges/android/enabled").setValue(true)

        runJobService(BridgesStatusCheckIntentService::class.java)
        // The second run sees the same flag, so only the first may broadcast.
        runJobService(BridgesStatusCheckIntentService::class.java)
        assertTrue(prefs.isBridgesEnabled())
        // Exactly one true: the change was announced once, not on every run.
        assertEquals(listOf(true), received)
    }

    @Test
    fun curatedItinerariesImportAtStart() {
        AppRun.launch()
        AppRun.settle(1000)
        // The launch plus a 1 s settle must leave at least one curated itinerary in the database.
        assertTrue(app.database.getCuratedItineraries().isNotEmpty())
    }

    @Test
    fun advertisingIdWrittenOnceAWeek() {
        prefs.setAdvertisingId("ad-1")
        AppRun.launch()
        val written = FirebaseDatabase.getInstance().getReference("advertisingIds/ad-1/advertisingId")
        var value: Any? = null
        written.addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        // The 100 ms settle lets the listener's callback run on the main looper before value is
        // read.
        AppRun.settle(100)
        assertEquals("ad-1", value)

        // Clears the written id, so a second write on the next launch would show.
        written.setValue(null)
        AppRun.launch()
        // Preset to a non-null value, so null below proves the listener ran and found nothing,
        // rather than never running.
        value = "unread"
        written.addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        AppRun.settle(100)
        // Null means the second launch, within the same week, did not write the id again.
        assertNull(value)
    }

    /** B5: BaseApplication schedules the worker; a run refreshes a place saved more than a week ago. */
    @Test
    fun savedUpdaterWorkerRefreshesStaleSavedPlaces() {
        AppRun.launch()
        // The stale record the worker must replace with what the stub server answers for 1001.
        app.database.savePoi(0L, Poi().apply { poiId = 1001L; name = "Old name" })
        // what WorkManager hands the worker; doWork reads none of the executors and updaters left empty
        val parameters = WorkerParameters::class.java.constructors.single { it.parameterCount == 11 }.newInstance(UUID.randomUUID(),
            Data.EMPTY, emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null, null, null) as WorkerParameters

        // doWork runs synchronously on the test thread, so the database is updated when it
        // returns.
        assertEquals(ListenableWorker.Result.success(), SavedUpdaterWorker(app, parameters).doWork())
        val refreshed = app.database.getPoi(1001L)!!
        // The name the stub server gives POI 1001 replaces "Old name".
        assertEquals("British Museum", refreshed.name)
        assertTrue(refreshed.lastUpdated > 0)
    }

    /** B5: the application schedules the saved-items updater once; a later start finds it and queues no more. */
    @Test
    fun savedUpdaterIsScheduledOnce() {
        SavedUpdaterWorker.scheduleWorker(app)
        // get() blocks on the future; one item under the tag means scheduling again did not queue
        // another.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(SavedUpdaterWorker.TAG).get().size)
    }

    /** B7: the manifest's receiver hands the install referrer on to the analytics campaign receiver. */
    @Test
    fun installReferrerIsHandedOn() {
        // Clears earlier tests' logs, so only this broadcast's message can match.
        ShadowLog.clear()
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", "utm_source=test"))
        // Idling delivers the broadcast to the manifest receiver on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogs().any { it.msg == "install referrer: utm_source=test" })
    }

    /** B3: with the tabs open, a changed bridges flag brings its dialog, whose OK swaps the launcher alias. */
    @Test
    fun bridgesDialogSwapsTheLauncherAlias() {
        val screen = AppRun.launch() as com.evritra.londonguide.feature.navigation.NavigationActivity
        FirebaseDatabase.getInstance().getReference("bridges/android/enabled").setValue(true)
        runJobService(BridgesStatusCheckIntentService::class.java)
        // The casts fail the test if the bridges job did not put its dialog up on this open
        // screen.
        val dialog = (screen.supportFragmentManager.findFragmentByTag(BridgesDialogFragment.getFragmentTag()) as DialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pm = app.packageManager
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(ComponentName(app, "com.evritra.londonguide.BridgesAlias")))
        // OK enables the bridges launcher alias and disables the normal one.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(ComponentName(app, "com.evritra.londonguide.NormalAlias")))
    }
}
