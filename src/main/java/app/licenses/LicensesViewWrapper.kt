/*
 * Holds a LicensesView and hands back that same instance unchanged.
 */
package app.licenses

class LicensesViewWrapper(private val view: LicensesView) {
    fun getView(): LicensesView = view
}
