/*
 * Declares one hook that injects dependencies into a SaveToActivity, which may be null.
 */
package app.saveto

import com.evritra.londonguide.feature.itineraries.save.SaveToActivity

interface SaveToBinder {
    fun inject(activity: SaveToActivity?)
}
