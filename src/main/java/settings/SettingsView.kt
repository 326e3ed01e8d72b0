package settings

/**
 * The settings screen: system settings pages, the reset-onboarding confirmation and its result.
 */
interface SettingsView {
    fun openAppDetailsSettings()
    fun openAppNotificationSettings()
    fun showResetConfirmationDialog()
    fun showResetConfirmedSnackbar()
}
