package app.licenses

import com.evritra.londonguide.feature.more.licenses.LicensesActivity

/**
 * Gets the LicensesActivity to work with through inject.
 */
interface LicensesListener {
    fun inject(activity: LicensesActivity)
}
