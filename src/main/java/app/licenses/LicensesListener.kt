package app.licenses

import com.evritra.londonguide.feature.more.licenses.LicensesActivity

/**
 * Gets the LicensesActivity to work with through attach.
 */
interface LicensesListener {
    fun attach(activity: LicensesActivity)
}
