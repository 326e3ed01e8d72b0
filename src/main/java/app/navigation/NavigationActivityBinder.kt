/*
 * Declares the injection entry point that fills a NavigationActivity's dependencies.
 */
package app.navigation

import com.evritra.londonguide.feature.navigation.NavigationActivity

interface NavigationActivityBinder {

    fun inject(activity: NavigationActivity)
}
