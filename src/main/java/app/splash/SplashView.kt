/*
 * UI contract that SplashPresenter drives: splash display, navigation, update prompts and errors.
 */
package app.splash

import com.evritra.londonguide.core.models.app.AppVersion

interface SplashView {
    fun showSplashScreen()
    fun navigateToIntro()
    fun navigateToMain()
    fun showUpdateAvailable(appVersion: AppVersion)
    fun showNoUpdate()
    fun showError()
}
