/*
 * Drives the More tab and the screens its rows open. Each test launches the app from its launcher,
 * taps views by id with the main looper idled after each tap, and reads the intent the tap
 * started; intents for the app's own screens are followed into them with AppRun.follow. Settings
 * changes are checked both in preferences and in what later screens show, and developer settings
 * are checked through the preferences, NetworkModule and the next launch that read them. The
 * rate-dialog tests seed the launch counter to 9, so the next launch is the tenth start.
 */
package com.evritra.londonguide

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ratedialog.RateAppDialog
import com.evritra.londonguide.feature.more.licenses.LicensesActivity
import com.evritra.londonguide.feature.navigation.NavigationActivity
import com.evritra.londonguide.feature.webview.WebViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowToast
import android.widget.CheckBox
import app.di.NetworkModule
import com.evritra.londonguide.core.developer.settings.DeveloperSettingsActivity
import android.provider.Settings
import com.evritra.londonguide.feature.more.settings.SettingsActivity
import settings.ResetConfirmationDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

/** More tab: web pages, rate the app, licences, settings, developer settings. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {
    private val prefs get() = AppPreferences(RuntimeEnvironment.getApplication())

    /**
     * Runs every task queued on the main looper up to the current clock, so a tap's effects happen
     * before the next line.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun moreTab(): NavigationActivity {
        val screen = AppRun.launch() as NavigationActivity
        screen.findViewById<BottomNavigationView>(R.id.navigation)!!.findViewById<View>(R.id.navigation_more)!!.performClick()
        idle()
        return screen
    }

    /** Taps a row of the More tab and returns what it starts. */
    private fun tapRow(screen: Activity, rowId: Int): Intent {
        tap(screen, rowId)
        // nextStartedActivity pops the latest intent the screen started; it is null when the tap
        // started nothing.
        return shadowOf(screen).nextStartedActivity
    }

    private fun tap(screen: Activity, viewId: Int) {
        screen.findViewById<View>(viewId)!!.performClick()
        idle()
    }

    @Test
    fun faqTermsAndAboutOpenInTheWebViewWhoseMailAndPhoneLinksGoToTheirApps() {
        val screen = moreTab()
        // Each row id maps to the string resource of the URL its web page must load.
        val pages = mapOf(R.id.faq_fragment_more to R.string.visit_london_faq_url,
            R.id.terms_and_conditions_fragment_more to R.string.visit_london_terms_and_conditions_url,
            R.id.about_us_fragment_more to R.string.visit_london_about_us_url)
        for ((row, url) in pages) {
            // A wait of 0 ms follows the started intent into WebViewActivity without advancing the
            // clock.
            val web = AppRun.follow(tapRow(screen, row), 0) as WebViewActivity
            assertEquals(screen.getString(url), shadowOf(web.webView).lastLoadedUrl)
            assertTrue(web.webView.settings.javaScriptEnabled)
        }
        // The FAQ page is opened again to get a WebView whose client can be driven.
        val web = AppRun.follow(tapRow(screen, R.id.faq_fragment_more), 0) as WebViewActivity
        val client = shadowOf(web.webView).webViewClient
        // true means the client handled the mail link itself, starting a send-to intent instead of
        // loading it.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mailto:info@city-guide.example"))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(web).nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "tel:+442071234567"))
        // The phone link is handed on with its URI unchanged as the intent data.
        assertEquals("tel:+442071234567", shadowOf(web).nextStartedActivity.dataString)
    }

    @Test
    fun rateTheAppOpensTheStoreLink() {
        val screen = moreTab()
        val store = screen.getString(R.string.visit_london_store_url)
        installHandler(store)
        // The row's started intent must carry the store URL as its data.
        assertEquals(store, tapRow(screen, R.id.rate_fragment_more).dataString)
    }

    private fun rateDialogAtTenthStart(): Pair<NavigationActivity, AlertDialog> {
        prefs.setRateTheAppNumberOfAppLaunches(9)
        val screen = AppRun.launch() as NavigationActivity
        // The casts fail the test if the tenth start shows no rate dialog.
        return screen to ((screen.supportFragmentManager.findFragmentByTag(RateAppDialog.getTag()) as DialogFragment).dialog as AlertDialog)
    }

    @Test
    fun rateDialogRateOpensTheStore() {
        val (screen, dialog) = rateDialogAtTenthStart()
        installHandler(screen.getString(R.string.visit_london_store_url))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(screen.getString(R.string.visit_london_store_url), shadowOf(screen).nextStartedActivity.dataString)
        // Choosing rate also records the rating as done.
        assertTrue(prefs.isRateTheAppDone())
    }

    @Test
    fun rateDialogNeverStopsAsking() {
        rateDialogAtTenthStart().second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val next = AppRun.launch() as NavigationActivity
        // After the negative button, the next launch shows no rate dialog.
        assertEquals(null, next.supportFragmentManager.findFragmentByTag(RateAppDialog.getTag()))
    }

    @Test
    fun licencesShowTheirText() {
        val screen = moreTab()
        val licences = AppRun.follow(tapRow(screen, R.id.licenses_fragment_more), 0) as LicensesActivity
        // The licences screen must show the licences text in a visible view.
        assertTrue(AppRun.visibleTexts(licences.window.decorView).contains(screen.getString(R.string.licenses_text)))
    }

    @Test
    fun settingsOpenSystemPagesHoldLowDataAndResetOnboardingAfterConfirming() {
        val more = moreTab()
        val settings = AppRun.follow(tapRow(more, R.id.settings_fragment_more), 0) as SettingsActivity
        // The notification section starts the app-notification settings page, the location section
        // the app-details page.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", tapRow(settings, R.id.settings_notification_permission_section).action)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tapRow(settings, R.id.settings_location_permission_section).action)

        // Each call opens POI 1013 afresh, lets it load for 1.5 s and reports whether its video
        // view is shown, so it reads the current low-data setting.
        val videoShown = { AppRun.open("https://www.city-guide.example/poi/1013").also { AppRun.settle(1500) }.findViewById<View>(R.id.video)!!.isShown }
        assertTrue(videoShown())
        // Tapping the section toggles the switch, turning low-data mode on.
        tap(settings, R.id.lowDataModeSwitchSection)
        assertTrue(prefs.isLowDataMode() && settings.lowDataModeSwitch.isChecked)
        assertFalse(videoShown())
        // A fresh settings screen must read the stored setting back into its switch.
        val reopened = AppRun.follow(tapRow(more, R.id.settings_fragment_more), 0) as SettingsActivity
        assertTrue(reopened.lowDataModeSwitch.isChecked)

        // Set first, so the reset's effect on this acknowledgement can be seen.
        prefs.setUserHasAcknowledgedTflFab(true)
        // Each call taps reset and returns the confirmation dialog it puts up; the casts fail the
        // test if none appears.
        val confirm = {
            tap(reopened, R.id.settings_reset_onboarding_section)
            (reopened.supportFragmentManager.findFragmentByTag(ResetConfirmationDialog.getTag()) as DialogFragment).dialog as AlertDialog
        }
        confirm().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Cancelling leaves both the acknowledgement and low-data mode as they were.
        assertTrue(prefs.isUserHasAcknowledgedTflFab() && reopened.lowDataModeSwitch.isChecked)
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(prefs.isUserHasAcknowledgedTflFab())
        // Confirming clears onboarding and shows the confirmation text on the settings screen.
        assertTrue(AppRun.visibleTexts(reopened.window.decorView).contains(reopened.getString(R.string.settings_reset_onboarding_confirmed)))
    }

    /** Developer settings: its row in More stays hidden, so the screen is started as that row would start it. */
    @Test
    fun developerSettingsChooseAShippedServerAndPreviewContentThatTheAppThenReads() {
        val app = RuntimeEnvironment.getApplication()
        val dev = AppRun.follow(DeveloperSettingsActivity.createIntent(app), 0) as DeveloperSettingsActivity
        val box = dev.findViewById<View>(R.id.developer_settings_preview_content_checkbox) as CheckBox
        // Selecting server 1 hides the preview box, selecting 0 shows it again: the box belongs to
        // the first server only.
        dev.server.setSelection(1)
        idle()
        assertEquals(View.GONE, box.visibility)
        dev.server.setSelection(0)
        idle()
        assertEquals(View.VISIBLE, box.visibility)
        box.isChecked = true
        // Saving through the toolbar menu stores the choice, closes the screen and asks for a
        // restart with a toast.
        dev.toolbar.menu.performIdentifierAction(R.id.save, 0)
        idle()
        assertEquals("https://www.city-guide.example/sitecore/api/ssc/", prefs.getServer())
        assertTrue(prefs.isDeveloperSettingsPreviewContent())
        assertTrue(dev.isFinishing)
        assertEquals(app.getString(R.string.developer_settings_changed_restart_app), ShadowToast.getTextOfLatestToast())
        // on the next start, a Retrofit the component hands out reads from the chosen server
        val retrofit = NetworkModule(app).provideRetrofit(prefs, okhttp3.OkHttpClient())
        assertEquals(prefs.getServer(), retrofit.baseUrl().toString())
    }

    /** The start after the preview box was ticked (developer settings close, asking for a restart). */
    @Test
    fun previewContentTickedShowsTheServersPreviewCollectionsOnTheNextStart() {
        // Preview content is turned on as the ticked box would leave it, before this start.
        prefs.setDeveloperSettingsPreviewContent(true)
        val explore = AppRun.launch()
        AppRun.settle(1500)
        val collections = explore.findViewById<RecyclerView>(R.id.collections_recycler_view)!!
        // The recycler lays out only the rows on screen, so each position is scrolled to and its
        // visible texts collected; a name may appear more than once, which contains tolerates.
        val names = (0 until collections.adapter!!.itemCount).flatMap {
            collections.scrollToPosition(it)
            idle()
            AppRun.visibleTexts(collections)
        }
        // The list of names serves as the failure message.
        assertTrue(names.toString(), names.contains("Winter on the river"))
    }
}
