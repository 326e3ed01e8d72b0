/*
 * Tests the bottom-navigation screen: tab taps and back presses walking the tab history,
 * onboarding prompts found by their class name and dismissed by a touch beside them, the
 * orientation dialog in Explore, and the rate and offline-maps dialogs that depend on how often
 * the app was started. Each AppRun.launch builds a new NavigationActivity, while counters and
 * acknowledgements persist in AppPreferences across launches within a test; that is how repeated
 * launches reach the tenth or eleventh start.
 */
package com.evritra.londonguide

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.navigation.InformOfflineMapsDialog
import app.navigation.OrientationOnboardingDialog
import app.ratedialog.RateAppDialog
import com.evritra.londonguide.feature.explore.ExploreFragment
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

/** Navigation: the tabs and their history, the onboarding prompts, the rate and offline-maps dialogs. */
@RunWith(RobolectricTestRunner::class)
class NavigationJobsTest {
    private val prefs get() = AppPreferences(RuntimeEnvironment.getApplication())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(screen: NavigationActivity, itemId: Int) {
        screen.findViewById<BottomNavigationView>(R.id.navigation)!!.findViewById<View>(itemId)!!.performClick()
        idle()
    }

    /**
     * The pager's item index is the tab shown: 0 Explore, 2 Saved, 3 Transport, 4 More, going by
     * the taps and assertions below.
     */
    private fun currentTab(screen: NavigationActivity) = screen.findViewById<ViewPager2>(R.id.pager)!!.currentItem

    /**
     * Depth first, matching views by simple class name; a matched prompt is returned without
     * searching its children.
     */
    private fun prompts(v: View): List<View> =
        if (v.javaClass.simpleName == "PromptView") listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { prompts(v.getChildAt(it)) } else emptyList()

    /** A tap outside the prompt's target, as a user dismisses it. */
    private fun tapBeside(prompt: View) {
        val t = SystemClock.uptimeMillis()
        // A press at (5, 5), near the top-left corner, lands away from the prompt's target.
        prompt.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Lets a second pass on SystemClock before idling, so the dismissal the touch sets off can
        // finish.
        SystemClock.sleep(1000)
        idle()
    }

    /**
     * Null when no fragment has the tag; the cast fails if the fragment's dialog is not an
     * AlertDialog.
     */
    private fun dialog(screen: NavigationActivity, tag: String) =
        (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog as AlertDialog?

    @Test
    fun tabsAndBackWalkTheTabHistory() {
        val screen = AppRun.launch() as NavigationActivity
        tap(screen, R.id.navigation_saved)
        tap(screen, R.id.navigation_transport)
        tap(screen, R.id.navigation_more)
        assertEquals(4, currentTab(screen))
        // Saved is tapped a second time: the history becomes 0, 3, 4, 2 with Saved moved to the
        // end, not 0, 2, 3, 4, 2.
        tap(screen, R.id.navigation_saved)

        val visited = mutableListOf<Int>()
        repeat(3) { screen.onBackPressed(); idle(); visited += currentTab(screen) }
        // Back from Saved gives More (4), then Transport (3), then Explore (0); Saved's earlier
        // place is gone.
        assertEquals(listOf(4, 3, 0), visited)
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        // Back on Explore with no history left closes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun onboardingPromptsComeInTheirOrder() {
        val screen = AppRun.launch() as NavigationActivity
        val root = screen.window.decorView
        // The first launch shows one prompt, the overflow one, and dismissing it sets only the
        // overflow acknowledgement.
        tapBeside(prompts(root).single())
        assertTrue(prefs.isUserHasAcknowledgedOverflowShowcase())
        assertFalse(prefs.isUserHasAcknowledgedCategoriesShowcase())
        // last() takes the newer categories prompt, should the old one still be in the tree.
        tapBeside(prompts(root).last())
        assertTrue(prefs.isUserHasAcknowledgedCategoriesShowcase())
        // the saved-items prompt waits for a saved POI
        assertFalse(prefs.isUserHasAcknowledgedViewSavedShowcase())
        // One saved POI counts for the saved-items prompt, so the next launch shows it alone.
        prefs.setRateTheAppNumberOfPoisSaved(1)
        val next = AppRun.launch() as NavigationActivity
        tapBeside(prompts(next.window.decorView).single())
        assertTrue(prefs.isUserHasAcknowledgedViewSavedShowcase())
    }

    /** Showing the Categories tab records its view: with the TfL view too, Explore then shows the orientation dialog. */
    @Test
    fun orientationDialogOnExploreOnceCategoriesAndTransportWereSeen() {
        // Both prompts are acknowledged in advance, so none is showing over the tabs.
        prefs.setUserHasAcknowledgedOverflowShowcase(true)
        prefs.setUserHasAcknowledgedCategoriesShowcase(true)
        val screen = AppRun.launch() as NavigationActivity
        tap(screen, R.id.navigation_categories)
        tap(screen, R.id.navigation_transport)
        tap(screen, R.id.navigation_explore)
        val explore = screen.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        // The dialog lives in Explore's child fragment manager, not the activity's.
        assertNotNull(explore.childFragmentManager.findFragmentByTag(OrientationOnboardingDialog.TAG))
    }

    @Test
    fun rateDialogAtTheTenthStart() {
        // Nine launches with no rate dialog; the counter kept in preferences reaches the tenth
        // start on the next launch.
        repeat(9) { assertNull(dialog(AppRun.launch() as NavigationActivity, RateAppDialog.getTag())) }
        val screen = AppRun.launch() as NavigationActivity
        val rate = dialog(screen, RateAppDialog.getTag())!!
        rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        // The neutral button sets the launch counter back to 0, so counting starts again.
        assertEquals(0, prefs.getRateTheAppNumberOfAppLaunches())
    }

    @Test
    fun offlineMapsDialogAfterTenOpensWithoutTheSavedMapLeadsToSaved() {
        prefs.setUserHasAcknowledgedOverflowShowcase(true)
        prefs.setUserHasAcknowledgedCategoriesShowcase(true)
        // The prompts are acknowledged and the rating marked done, so the rate dialog cannot take
        // the eleventh start.
        prefs.setRateTheAppDone()
        // Ten launches with no offline-maps dialog; the next one, the eleventh, must show it.
        repeat(10) { assertNull(dialog(AppRun.launch() as NavigationActivity, InformOfflineMapsDialog.Factory.getTag())) }
        val screen = AppRun.launch() as NavigationActivity
        dialog(screen, InformOfflineMapsDialog.Factory.getTag())!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Its positive button switches to the Saved tab, index 2.
        assertEquals(2, currentTab(screen))
        // Once answered, the dialog is not shown on the next start.
        assertNull(dialog(AppRun.launch() as NavigationActivity, InformOfflineMapsDialog.Factory.getTag()))
    }
}
