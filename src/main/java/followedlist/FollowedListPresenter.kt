/*
 * Drives a followed-list screen. Each load or save call subscribes to a repository Single and
 * forwards the result, or an error message, to the view, while the tracking calls send analytics
 * events and record screen views in the local store. All subscriptions go into one
 * CompositeDisposable, which clearView disposes before dropping the repository. After that, every
 * repository-backed call does nothing, because each starts with a null check on the repository.
 * POI visits are handed to the repository without waiting for a result.
 */
package followedlist

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.feature.itineraries.single.followedlist.FollowedListActivity
import guide.storage.LocalDataStore
import org.joda.time.DateTime
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class FollowedListPresenter(
    context: Context,
    private val analytics: AnalyticsTracker,
    private val database: LocalDataStore,
    followedListView: FollowedListView,
    private var repository: FollowedListRepository?
): BasePresenter<FollowedListView>(context, followedListView) {

    private val disposables = CompositeDisposable()

    override fun clearView() {
        super.clearView()

        // Cancels every pending load and save, so no result callback reaches the view once it has
        // been cleared.
        if( !disposables.isDisposed ) {
            this.disposables.dispose()
        }
        this.repository = null
    }

    /**
     * Only this load hides the loading indicator on both success and failure, through
     * showFollowedList and handleError.
     */
    fun loadFollowedList(tagCode: String){
        repository?.let {
            disposables.add(
                it.getFollowedList(tagCode)
                    .subscribeWith( object : DisposableSingleObserver<FollowedList>() {
                        override fun onSuccess(followedList: FollowedList) {
                            showFollowedList(followedList)
                        }
                        override fun onError(e: Throwable) {
                            handleError(e)
                        }
                    })
            )
        }
    }

    fun loadItineraries(){

        repository?.let {
            disposables.add(
                it.getItineraries()
                    .subscribeWith( object : DisposableSingleObserver<List<Itinerary>>() {
                        override fun onSuccess(itineraries: List<Itinerary>) {
                            view.showItineraries(itineraries)
                        }
                        override fun onError(e: Throwable) {
                            view.showError(getErrorMessage(e))
                        }
                    })
            )
        }
    }

    /**
     * The view's onFollowedListSaved runs whenever the Single succeeds, whatever Boolean value it
     * carries.
     */
    fun saveFollowedList(
        name: String,
        tagCode: String,
        description: String,
        pois: List<String>,
        timestampMillis: Long
    ) {
        repository?.let {
            disposables.add(
                it.saveFollowedList(name, description, pois, timestampMillis)
                    .subscribeWith( object : DisposableSingleObserver<Boolean>() {
                        override fun onSuccess(itineraries: Boolean) {
                            view.onFollowedListSaved()
                        }

                        override fun onError(e: Throwable) {
                            view.showError(getErrorMessage(e))
                        }
                    })
            )
        }
    }

    fun handleError(e: Throwable) {
        view.showError(getErrorMessage(e))
        view.hideLoading()
    }



    fun showFollowedList(followedList: FollowedList) {
        view.showFollowedList(followedList)
        view.hideLoading()
    }


    fun trackOpen(followedList: FollowedList) {
        analytics.trackFollowedListScreen(followedList.name, followedList.tagCode)
        // For tagCode "abc" the first recorded key is this activity's canonical class name
        // followed by ":abc"; a second, fixed key is recorded on every open.
        val contextName = FollowedListActivity::class.java.canonicalName!!
        database.recordScreenView("$contextName:${followedList.tagCode}")
        database.recordScreenView("Followed List")
    }

    override fun createDummyView(): FollowedListView {
        return EmptyFollowedListView()
    }

    fun recordPoiVisit(poi: Poi) {
        // Stamps the visit with the current time in milliseconds; the call returns at once and no
        // result or error comes back.
        repository?.addPoiToFollowedList(DateTime().millis, poi)
    }

    fun trackStart(followedList: FollowedList) {
        analytics.trackListViewTap()
    }

    fun trackStop(followedList: FollowedList) {
        analytics.trackMapViewTap()
    }

    /**
     * View returned by createDummyView; every callback is a no-op, so calls made through it have
     * no effect.
     */
    class EmptyFollowedListView : FollowedListView{
        override fun showError(errorMessage: String) { }
        override fun hideLoading() { }
        override fun showItineraries(itineraries: List<Itinerary>) { }
        override fun showFollowedList(followedList: FollowedList) { }
        override fun onFollowedListSaved() { }
    }
}
