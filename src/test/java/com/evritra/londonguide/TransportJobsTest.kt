package com.evritra.londonguide

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Transport tab: J24 the TfL maps, J25 the line status. */
@RunWith(RobolectricTestRunner::class)
class TransportJobsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun transportTab(): NavigationActivity {
        val screen = AppRun.launch() as NavigationActivity
        screen.findViewById<BottomNavigationView>(R.id.navigation)!!.findViewById<View>(R.id.navigation_transport)!!.performClick()
        idle()
        return screen
    }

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
        screen.findViewById<View>(R.id.bus_container)!!.performClick()
        idle()
        assertEquals(R.drawable.bus, shownMap(screen))
        assertEquals(emptyList<Int>(), toolbarItems(screen))
        screen.findViewById<View>(R.id.ring_container)!!.performClick()
        idle()
        assertEquals(R.drawable.nighttube, shownMap(screen))
        assertEquals(listOf(R.id.tube_status), toolbarItems(screen))
    }
}
