package settings

import com.evritra.londonguide.feature.more.settings.SettingsActivity

interface SettingsComponent {
    /**
     * Injects dependencies into the settings activity.
     */
    fun inject(settingsActivity: SettingsActivity)
}
