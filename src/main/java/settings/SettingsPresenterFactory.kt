package settings

/**
 * Holds the view that the settings presenter is built with.
 */
class SettingsPresenterFactory(private val view: SettingsView) {
    fun getView(): SettingsView = view
}
