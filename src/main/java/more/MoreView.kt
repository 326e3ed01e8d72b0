package more

/**
 * The More tab: the presenter calls one of these for each row the user presses.
 */
interface MoreView {
    fun openFaq()
    fun openSettings()
    fun openStore()
    fun openDeveloperSettings()
    fun openTermsAndConditions()
    fun openAboutUs()
    fun openLicenses()
}
