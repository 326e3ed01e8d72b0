package com.evritra.londonguide.saved

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.AppRun
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.feature.itineraries.save.itinerary.ZenteTraDayDialogFragment
import com.google.android.material.tabs.TabLayout
import guide.storage.LocalDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The saved-items jobs (J11, J13-J23), each run from the launcher through the real screens. */
@RunWith(RobolectricTestRunner::class)
class SavedJobsTest {
    private val store: LocalDataStore get() = (RuntimeEnvironment.getApplication() as BaseApplication).crashReporter

    @Before
    fun grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    @Test
    fun j11SavesPoiFromItsPageToListAndItineraryDay() {
        AppRun.launch()
        val poiScreen = AppRun.open("https://www.city-guide.example/poi/1001")
        AppRun.settle(1500)
        poiScreen.view<View>(R.id.save_toggle).performClick()
        val saveTo = next(poiScreen)

        // a new list from the Lists page, then ticked
        saveTo.view<View>(R.id.btn_create_new_itinerary).performClick()
        val createList = next(saveTo)
        createList.view<EditText>(R.id.name).setText("Weekend")
        menu(createList, R.id.save)
        pass()
        saveTo.view<RecyclerView>(R.id.saved_itineraries).getChildAt(0).view<View>(R.id.checkbox).performClick()

        // a new two-day itinerary from the Itineraries page, ticked, its second day chosen
        saveTo.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        AppRun.settle(300)
        saveTo.view<View>(R.id.new_itinerary).performClick()
        val createItinerary = next(saveTo)
        createItinerary.view<EditText>(R.id.name).setText("London trip")
        menu(createItinerary, R.id.add)
        menu(createItinerary, R.id.add)
        menu(createItinerary, R.id.save)
        pass()
        saveTo.view<RecyclerView>(R.id.itineraries).getChildAt(0).view<View>(R.id.checkbox).performClick()
        AppRun.settle(300)
        val days = dialog<ZenteTraDayDialogFragment>(saveTo).dialog!!.window!!.decorView
        days.view<RecyclerView>(R.id.days).getChildAt(1).view<View>(R.id.checkbox).performClick()
        days.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
        AppRun.settle(300)

        menu(saveTo, R.id.save)
        pass()
        assertTrue(saveTo.isFinishing)
        assertEquals(R.drawable.ic_heart_red, shadowOf(poiScreen.view<ImageView>(R.id.save_toggle).drawable).createdFromResId)
        assertEquals(listOf("1001"), store.getSingleItineraries().single { it.name == "Weekend" }.poiIds)
        assertEquals(listOf(listOf(), listOf("1001")), store.getMultiItineraries().single { it.name == "London trip" }.poiIds)
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

    /** The activity the screen started, as a user reaches it. */
    private fun next(from: Activity): Activity = AppRun.follow(shadowOf(from).nextStartedActivity, 0)

    /** A toolbar menu item, as tapped. */
    private fun menu(screen: Activity, id: Int) = (screen as BaseToolbarActivity).toolbar.menu.performIdentifierAction(id, 0)

    private inline fun <reified T : DialogFragment> dialog(screen: Activity): T {
        val fragments = (screen as FragmentActivity).supportFragmentManager.fragments
        return (fragments + fragments.flatMap { it.childFragmentManager.fragments }).filterIsInstance<T>().first()
    }

    /** Lets background work answer, then the 500 ms the store waits before it broadcasts a change. */
    private fun pass() {
        AppRun.settle(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        AppRun.settle(300)
    }
}
