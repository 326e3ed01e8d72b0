/*
 * Turns the settings screen's button presses into view calls or preference writes. The
 * notification, location and reset presses only ask the view to open a page or a dialog, while the
 * low-data toggle and the confirmed reset write to AppPreferences directly.
 */
package settings

import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import preferences.AppPreferences

/**
 * Opens the system settings pages, flips low-data mode and, once confirmed, resets the onboarding
 * so every hint shows again.
 */
class SettingsPresenter(
        context: Context,
        private val sharedPreferences: AppPreferences,
        view: SettingsView) : BasePresenter<SettingsView>(context, view) {

    /**
     * NullSettingsView gives BasePresenter a view whose four methods do nothing.
     */
    override fun createDummyView(): SettingsView = NullSettingsView()

    fun onNotificationPermissionsPressed() {
        view.openAppNotificationSettings()
    }

    fun onLocationPermissionsPressed() {
        view.openAppDetailsSettings()
    }

    /**
     * Reads the current flag and stores its inverse: true becomes false, and a second press
     * restores true.
     */
    fun onLowDataModePressed() {
        sharedPreferences.setLowDataMode(!sharedPreferences.isLowDataMode())
    }

    /**
     * Nothing is reset here; the flags change only when refresh runs.
     */
    fun onResetOnboardingPressed() {
        view.showResetConfirmationDialog()
    }

    /**
     * The reset was confirmed: every onboarding hint is marked as not yet seen.
     */
    fun refresh() {
        sharedPreferences.setUserHasAcknowledgedAddToItineraryOnboarding(false)
        sharedPreferences.setUserHasAcknowledgedCategoriesShowcase(false)
        sharedPreferences.setUserHasAcknowledgedDayReorderingOnboarding(false)
        sharedPreferences.setUserHasAcknowledgedEditItineraryOnboarding(false)
        sharedPreferences.setUserHasAcknowledgedOverflowShowcase(false)
        sharedPreferences.setUserHasAcknowledgedReorderingOnboarding(false)
        sharedPreferences.setUserHasAcknowledgedSaveAllPoisInALayerShowcase(false)
        sharedPreferences.setUserHasAcknowledgedTflFab(false)
        sharedPreferences.setUserHasAcknowledgedOrientationOnboarding(false)
        sharedPreferences.setUserHasAcknowledgedViewSavedShowcase(false)
        // Shown only after all ten flags have been set to false.
        view.showResetConfirmedSnackbar()
    }

    class NullSettingsView : SettingsView {
        override fun openAppDetailsSettings() {}
        override fun openAppNotificationSettings() {}
        override fun showResetConfirmationDialog() {}
        override fun showResetConfirmedSnackbar() {}
    }
}
