/*
 * Mediates between the itineraries screen and ItinerariesInteractor. Each load or create method
 * subscribes to an interactor Single and keeps that subscription in disposables. It then forwards
 * the result or an error message to the view. Delete, add and unfollow are fire-and-forget calls.
 * clearView disposes pending subscriptions and drops the interactor, after which only startLoading
 * and showItinerariesAndLists still reach the view; all other public methods do nothing. clearView
 * therefore belongs at the end of the presenter's use.
 */
package itineraries

import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.network.Poi
import org.joda.time.DateTime
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class SingleItinerariesPresenter(
        context: Context,
        singleItinerariesView: SingleItinerariesView,
        interactor: ItinerariesInteractor?
) : BasePresenter<SingleItinerariesView>(context, singleItinerariesView) {
    private var interactor: ItinerariesInteractor? = null
    /**
     * A CompositeDisposable that has already been disposed also disposes anything added to it
     * later, so a subscription added after clearView would be cancelled at once.
     */
    private val disposables: CompositeDisposable

    init {
        this.interactor = interactor
        disposables = CompositeDisposable()
    }

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        interactor = null
    }

    fun loadItinerariesForTag(tagCode: String) {
        // Copying the property into a local lets the null check smart-cast, since a mutable
        // property could change between the check and the call.
        val interactor = this.interactor
        if (interactor != null) {
            disposables.add(
                    interactor.getItineraries().subscribeWith(
                            object : DisposableSingleObserver<List<Itinerary>>() {
                                override fun onSuccess(itineraries: List<Itinerary>) {
                                    view.showItinerariesForTag(tagCode, itineraries)
                                }

                                override fun onError(e: Throwable) {
                                    view.showError(getErrorMessage(e))
                                }
                            }))
        }
    }

    fun loadItinerariesAndLists(show: Boolean) {
        val interactor = this.interactor
        if (interactor != null) {
            disposables.add(
                    interactor.getItinerariesAndFollowedLists().subscribeWith(
                            object : DisposableSingleObserver<Map<String, List<Any>>>() {
                                override fun onSuccess(itineraries: Map<String, List<Any>>) {
                                    showItinerariesAndLists(show, itineraries)
                                }

                                override fun onError(e: Throwable) {
                                    // A failed load still reaches the view, as an empty map with
                                    // the same show flag, instead of going through showError.
                                    showItinerariesAndLists(show, emptyMap())
                                }
                            }))
        }
    }

    fun createItinerary(
            name: String,
            tagCode: String,
            description: String,
            pois: List<String>,
            defaultItineraryId: Long
    ) {
        val interactor = this.interactor
        if (interactor != null) {
            disposables.add(
                    interactor.createItinerary(name, description, pois, defaultItineraryId).subscribeWith(
                            object : DisposableSingleObserver<Boolean>() {
                                // The Boolean from the save is not inspected; any successful
                                // emission calls onItineraryCreated.
                                override fun onSuccess(aBoolean: Boolean) {
                                    view.onItineraryCreated()
                                }

                                override fun onError(e: Throwable) {
                                    view.showError(getErrorMessage(e))
                                }
                            }))
        }
    }

    fun deleteItinerary(itineraryId: Long) {
        val interactor = this.interactor
        if (interactor != null) {
            interactor.deleteItinerary(itineraryId)
        }
    }

    fun startLoading() {
        view.showLoading()
    }

    fun showItinerariesAndLists(show: Boolean, itinerariesAndFollowedLists: Map<String, List<Any>>) {
        view.showItinerariesAndLists(show, itinerariesAndFollowedLists)
    }

    fun addPoiToItinerary(poi: Poi) {
        val interactor = this.interactor
        if (interactor != null) {
            // The itinerary id handed to the interactor is the current time in epoch milliseconds,
            // taken from Joda DateTime when the call is made, not an id supplied by the caller.
            interactor.addPoi(DateTime().getMillis(), poi)
        }
    }

    fun unfollowList(tagCode: String) {
        val interactor = this.interactor
        if (interactor != null) {
            interactor.unfollowList(tagCode)
        }
    }

    override fun createDummyView(): SingleItinerariesView {
        return NoOpSingleItinerariesView()
    }
}
