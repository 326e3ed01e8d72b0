/*
 * Screen actions the navigation presenter triggers: prompts, onboarding steps, theme update and
 * tab selection.
 */
package app.navigation

interface NavigationView {

    fun showRatePrompt()
	fun showPrivacyNotice()
	fun showOfflineMapsOnboarding()
	fun selectTab(tab: Int, scrollToTop: Boolean)
	fun showThemeUpdate()
	fun showOrientationOnboarding()
	fun showWelcomeOnboarding()
}
