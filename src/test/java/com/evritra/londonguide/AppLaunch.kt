package com.evritra.londonguide

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import preferences.AppPreferences
import stubserver.StubServer
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Not a test (surefire runs only *Test): the start. Under Robolectric, with the stub server of stubs/ as the
 * app's server, it opens the app from its launcher (or the deep link given as argument), as a user would,
 * prints the texts the screen then shows and writes target/screenshots/launch.png.
 *   mvn -q test-compile exec:java [-Dexec.args=https://www.city-guide.example/poi/1001]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLaunch {
    @Test
    fun run() {
        val link = System.getProperty("launch.link")
        val screen = if (link.isNullOrEmpty()) AppRun.launch() else AppRun.open(link)
        AppRun.settle(3000)
        val root = screen.window.decorView
        println("screen: ${screen.javaClass.simpleName}")
        AppRun.visibleTexts(root).forEach { println("  $it") }
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/launch.png").apply { parentFile.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${out.absolutePath}")
    }
}

/** Runs the app as its user reaches it: from the launcher or a link, against the stub server. */
object AppRun {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("tfl.api.url", it.tflUrl()) }
    }

    /** The launcher activity of the manifest, the 3 s of the splash, and the screens it leads to. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 3000)
    }

    /** A link, as the system hands it to the app. */
    fun open(link: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        return follow(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName), 0)
    }

    /** Starts the activity the intent resolves to, then each activity of the app that one starts, and
     * returns the last (an intent that leaves the app, such as a browser's, ends the chain). */
    fun follow(first: Intent, waitMs: Long): Activity {
        var activity = start(first)
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs))
            activity = shadowOf(activity).nextStartedActivity?.let { startOrNull(it) } ?: return activity
        }
    }

    /** Builds the activity an intent resolves to; the server setting points at the stub server first, as
     * developer settings sets it (the splash clears it when the installed version changes). */
    fun start(intent: Intent): Activity = startOrNull(intent)!!

    /** As [start]; null for an intent that leaves the app. */
    fun startOrNull(intent: Intent): Activity? {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences(app).setServer(server.url())
        val info = intent.component?.let { app.packageManager.getActivityInfo(it, 0) }
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: return null
        val name = info.targetActivity ?: info.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        return Robolectric.buildActivity(type, intent.setClassName(app, name)).setup().get()
    }

    /** Lets the main thread run while the stub server answers on Rx's background threads. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As [settle], ending as soon as the screen shows what [done] waits for. */
    fun settleUntil(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) settle(50)
    }

    fun visibleTexts(v: View): List<String> =
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) emptyList()
        else if (v is ViewGroup) (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() })
}

fun main(args: Array<String>) {
    args.firstOrNull()?.let { System.setProperty("launch.link", it) }
    val result = JUnitCore.runClasses(AppLaunch::class.java)
    result.failures.forEach { println(it.trace) }
    println(if (result.wasSuccessful()) "launch OK" else "launch FAILED")
    // Robolectric and the stub server leave non-daemon threads behind; exec:java would wait on them
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
