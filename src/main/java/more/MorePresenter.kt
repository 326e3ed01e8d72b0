/*
 * Turns each More-tab row press into one view navigation call. The about-us, FAQ, rate-the-app and
 * terms presses also send an analytics event first, while developer settings, licenses and
 * settings send none.
 */
package more

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter

/**
 * Tracks the More tab and its taps, and tells the view which page to open for each row.
 */
class MorePresenter(
        context: Context,
        private val analytics: AnalyticsTracker,
        view: MoreView) : BasePresenter<MoreView>(context, view) {

    /**
     * Supplies NullMoreView, whose open calls all do nothing.
     */
    override fun createDummyView(): MoreView = NullMoreView()

    /**
     * Sends only the about-screen analytics event and calls nothing on the view.
     */
    fun onViewReady() {
        analytics.trackAboutScreen()
    }

    fun aboutUsPressed() {
        // Tracking runs first, so the event is sent even if the view ignores the open call.
        analytics.trackAboutUsTapped()
        view.openAboutUs()
    }

    fun developerSettingsPressed() {
        view.openDeveloperSettings()
    }

    fun faqPressed() {
        analytics.trackFaqTapped()
        view.openFaq()
    }

    fun licensesPressed() {
        view.openLicenses()
    }

    fun rateTheAppPressed() {
        analytics.trackRateAppTapped()
        view.openStore()
    }

    fun settingsPressed() {
        view.openSettings()
    }

    fun termsAndConditionsPressed() {
        analytics.trackTermsTapped()
        view.openTermsAndConditions()
    }

    class NullMoreView : MoreView {
        override fun openFaq() {}
        override fun openSettings() {}
        override fun openStore() {}
        override fun openDeveloperSettings() {}
        override fun openTermsAndConditions() {}
        override fun openAboutUs() {}
        override fun openLicenses() {}
    }
}
