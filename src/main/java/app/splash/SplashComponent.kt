/*
 * Declares the inject method that takes a SplashActivity.
 */
package app.splash

import com.evritra.londonguide.feature.splash.SplashActivity

interface SplashComponent {
    fun inject(splashActivity: SplashActivity)
}
