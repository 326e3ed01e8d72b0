/*
 * Presenter for the licenses screen that records a screen view through the analytics tracker and
 * supplies an empty LicensesView as the base presenter's dummy view.
 */
package app.licenses

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter

class LicensesPresenter constructor(
            context: Context,
            private val analytics: AnalyticsTracker,
            view: LicensesView): BasePresenter<LicensesView>(context, view) {

    override fun createDummyView() = EmptyLicensesView()

    class EmptyLicensesView : LicensesView

    fun trackView() = analytics.trackLicensesScreen()
}
