package com.evritra.londonguide.browse

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.AppRun
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.maps.MapView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the browse job tests read off the screens. */
object Browse {
    /** The visible texts of each row of a list. */
    fun rows(list: RecyclerView): List<String> = (0 until list.childCount).flatMap { AppRun.visibleTexts(list.getChildAt(it)) }


    /** The next activity the screen started, past the system's permission requests. */
    fun next(screen: Activity): Intent =
        generateSequence { shadowOf(screen).nextStartedActivity }.first { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** A browser on the device, for the web links the app opens. */
    fun browser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
    }

    /** Selects a tab of the screen's TabLayout (list 0, map 1) as a tap on it does. */
    fun tab(screen: Activity, index: Int) {
        shown(screen, TabLayout::class.java).first().getTabAt(index)!!.select()
        AppRun.settle(1500)
    }

    /** The pins the map shows (the map stand-in draws each symbol as an ImageView on the MapView). */
    fun pins(screen: Activity): List<ImageView> =
        shown(screen, MapView::class.java).flatMap { m -> (0 until m.childCount).map { m.getChildAt(it) }.filterIsInstance<ImageView>() }

    /** The shown views of a type on the screen. */
    fun <T : View> shown(screen: Activity, type: Class<T>): List<T> = shown(screen.window.decorView, type)

    /** The shown views of a type inside a view. */
    fun <T : View> shown(root: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: View) { if (type.isInstance(v) && v.isShown) found.add(type.cast(v)) else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(root)
        return found
    }
}
