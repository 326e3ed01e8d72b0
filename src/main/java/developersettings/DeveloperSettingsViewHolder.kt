/*
 * Holds one developer settings view in a read-only property.
 */
package developersettings

class DeveloperSettingsViewHolder(val view: DeveloperSettingsView)
