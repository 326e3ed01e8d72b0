/*
 * Drives the TFL status screen: it records analytics for the screen and its two tabs, and it
 * starts a status fetch from the data source. Subscriptions are collected so that clearView can
 * dispose of them and drop the source, after which loadStatus still tracks the screen but fetches
 * nothing.
 */
package tflstatus

import android.content.Context

import analytics.AnalyticsTracker

import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.SitecoreBeaconTracking
import io.reactivex.disposables.CompositeDisposable

open class TflStatusPresenter(
    context: Context,
    analytics: AnalyticsTracker,
    tflStatusView: TflStatusView,
    dataSource: TflStatusSource?
) : BasePresenter<TflStatusView>(context, tflStatusView) {
    private val analytics: AnalyticsTracker = analytics
    private var dataSource: TflStatusSource? = dataSource
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()

        if (!disposables.isDisposed) disposables.dispose()
        dataSource = null
    }

    override fun createDummyView(): TflStatusView {
        return NullTflStatusView()
    }

    open fun loadStatus() {
        analytics.trackTflStatusScreen()

        // Both subscribe handlers are empty, so completion and errors are dropped here.
        dataSource?.apply {
            val requestUrl = SitecoreBeaconTracking.getTflUrl(true)
            disposables.add(
                fetchStatus(requestUrl).subscribe({}, {})
            )
        }
    }

    open fun trackNowTabViewed() {
        analytics.trackTflStatusNowTabTap()
    }

    open fun trackWeekendTabViewed() {
        analytics.trackTflStatusThisWeekendTabTap()
    }

    /**
     * Needs no overrides, so TflStatusView declares no abstract members.
     */
    class NullTflStatusView : TflStatusView {
    }
}
