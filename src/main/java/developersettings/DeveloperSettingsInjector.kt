/*
 * Declares the hook that supplies dependencies to the developer settings screen.
 */
package developersettings

import com.evritra.londonguide.core.developer.settings.DeveloperSettingsActivity

interface DeveloperSettingsInjector {
    fun inject(activity: DeveloperSettingsActivity)
}
