/*
 * Connects a SaveToView to a SaveToPresenter. savePoi passes every change list to savePoiChanges,
 * keeps the subscription in a CompositeDisposable, and calls onSaveFinished once the Single ends.
 * clearView disposes those subscriptions and drops the presenter, so later savePoi calls do
 * nothing and a pending save no longer notifies the view.
 */
package app.saveto

import analytics.AnalyticsTracker
import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.Poi
import io.reactivex.disposables.CompositeDisposable

open class SaveToViewPresenter(context: Context, googleAnalytics: AnalyticsTracker, saveToView: SaveToView, saveToPresenter: SaveToPresenter?) :
    BasePresenter<SaveToView>(context, saveToView) {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val googleAnalytics: AnalyticsTracker

    private var savePresenter: SaveToPresenter? = null

    init {
        this.googleAnalytics = googleAnalytics
        this.savePresenter = saveToPresenter
    }

    override fun clearView() {
        super.clearView()

        if (!disposables.isDisposed()) {
            disposables.dispose()
        }
        savePresenter = null
    }

    open fun savePoi(
        singleItinerariesPoiWasAddedTo: List<Long>, singleItinerariesPoiWasRemovedFrom: List<Long>,
        multiItinerariesPoiWasAddedTo: List<Long>, multiItinerariesPoiWasRemovedFrom: List<Long>,
        multiItinerariesDayPoiWasAddedTo: Map<Long, List<Int>>,
        multiItinerariesDayPoiWasRemovedFrom: Map<Long, List<Int>>,
        isInSavedList: Boolean,
        poi: Poi,
        uid: Long
    ) {
        val presenter = savePresenter
        if (presenter != null) {
            disposables.add(
                presenter.savePoiChanges(
                    singleItinerariesPoiWasAddedTo, singleItinerariesPoiWasRemovedFrom,
                    multiItinerariesPoiWasAddedTo, multiItinerariesPoiWasRemovedFrom,
                    multiItinerariesDayPoiWasAddedTo, multiItinerariesDayPoiWasRemovedFrom, isInSavedList, poi, uid
                )
                    .subscribe { _: Boolean?, _: Throwable? ->
                        notifySaveFinished()
                    }
            )
        }
    }

    override fun createDummyView(): SaveToView = NoOpSaveToView()


    open fun notifySaveFinished() {
        view.onSaveFinished()
    }

    /**
     * This view ignores onSaveFinished, and createDummyView returns a new one on each call.
     */
    private class NoOpSaveToView : SaveToView {
        override fun onSaveFinished() {
            //No-OP
        }
    }
}
