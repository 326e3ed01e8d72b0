/*
 * Lists the three server states the developer settings presenter can show.
 */
package developersettings

interface DeveloperSettingsView {
    fun showDefaultServer()

    fun showKnownServer()

    fun showCustomServer()
}
