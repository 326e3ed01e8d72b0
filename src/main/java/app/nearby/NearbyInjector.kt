/*
 * Contract for injecting dependencies into NearbyActivity.
 */
package app.nearby

import com.evritra.londonguide.feature.nearme.nearby.NearbyActivity

interface NearbyInjector {

    fun inject(activity: NearbyActivity)
}
