/*
 * Declares the injection entry point that takes a NearMeActivity.
 */
package nearme

import com.evritra.londonguide.feature.nearme.NearMeActivity

interface NearMeComponent {

    fun inject(nearMeActivity: NearMeActivity)
}
