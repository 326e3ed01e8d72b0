/*
 * Presents a followed list: it loads the list by tag code through the repository, forwards clicks
 * to the view as poi or url actions, and records booking, video, follow and poi-save interactions
 * with the analytics tracker. Loads are held in one CompositeDisposable so clearView can cancel
 * them. clearView also drops the repository, after which loads and follow toggles do nothing. The
 * view used here comes from BasePresenter.
 */
package followedlist2

import android.content.Context


import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.Poi

import analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver


open class FollowedListListPresenter(context: Context,
                                     private val analytics: AnalyticsTracker,
                                     followedListListView: FollowedListListView,
                                     private var repository: FollowedListRepository?)
    : BasePresenter<FollowedListListView>(context, followedListListView) {

    private val disposables = CompositeDisposable()

    /**
     * Gives BasePresenter a view whose methods all do nothing.
     */
    override fun createDummyView(): FollowedListListView {
        return NoOpFollowedListListView()
    }

    class NoOpFollowedListListView : FollowedListListView {

        override fun showPoiSaved(poi: Poi) {
        }

        override fun showPoi(poi: Poi) {
        }

        override fun openUrl(ctaUrl: String) {
        }

        override fun showFollowedList(followedList: FollowedList) {
        }

        override fun showError(errorMessage: String) {
        }
    }

    override fun clearView() {
        super.clearView()
        // Dispose pending loads unless that already happened
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        // Nulling the repository makes the ?. calls in openFollowedList and onFollowToggled skip
        // once the screen is cleared, so no new work starts after disposal.
        repository = null
    }

    open fun openFollowedList(tagCode: String) {
        repository?.let {
            // The observer is added to disposables so clearView can dispose it; success shows the
            // list, and any error goes through handleError.
            disposables.add(it.loadFollowedList(tagCode).subscribeWith(object : DisposableSingleObserver<FollowedList>() {
                override fun onSuccess(result: FollowedList) {
                    onFollowedListLoaded(result)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable)
                }
            }))
        }
    }

    open fun handleError(e: Throwable) {
        view.showError(getErrorMessage(e))
    }


    open fun onPoiClicked(poi: Poi) {
        view.showPoi(poi)
    }

    fun onFollowedListLoaded(followedList: FollowedList) {
        view.showFollowedList(followedList)
    }

    open fun onBookingClicked(followedList: FollowedList, button: Button) {
        view.openUrl(button.bookingUrl)
        analytics.trackFollowedListButton(followedList.name,
                followedList.tagCode,
                button.bookingType.toString(),
                button.bookingUrl)
    }

    open fun onVideoClicked(followedList: FollowedList) {
        view.openUrl(followedList.collection.externalVideoUrl)
        analytics.trackFollowedListExternalVideo(followedList.name, followedList.tagCode)
    }

    /**
     * Checked saves the list with the given date and unchecked deletes it by tag code; analytics
     * is tracked even when the repository has already been cleared.
     */
    open fun onFollowToggled(followedList: FollowedList, isChecked: Boolean, date: Long) {
        if (isChecked) {
            repository?.saveFollowedList(followedList, date)
            analytics.trackFollowedListFavourite(followedList.name, followedList.tagCode)
        } else {
            repository?.deleteFollowedList(followedList.tagCode)
            analytics.trackFollowedListUnfavourite(followedList.name, followedList.tagCode)
        }
    }

    open fun onPoiSaved(parentFollowedList: FollowedList, poi: Poi) {
        view.showPoiSaved(poi)
        // poiId!! throws if the poi has no id, after the view has already been told.
        analytics.trackPoiListTap(poi.name, poi.poiId!!)
    }
}
