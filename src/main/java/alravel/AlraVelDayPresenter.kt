package alravel

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter

open class AlraVelDayPresenter(
    context: Context,
    private val googleAnalytics: AnalyticsTracker,
    alraVelDayView: AlraVelDayView
) : BasePresenter<AlraVelDayView>(context, alraVelDayView) {

    /**
     * NullView has no body, so every AlraVelDayView member needs a default
     * implementation.
     */
    public override fun createDummyView(): AlraVelDayView {
        return NullView()
    }

    open fun trackScreen() {
        googleAnalytics.trackListViewTap()
    }

    open fun trackLeave() {
        googleAnalytics.trackMapViewTap()
    }

    internal class NullView : AlraVelDayView
}
