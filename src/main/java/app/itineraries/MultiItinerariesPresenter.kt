/*
 * Mediates between the itineraries view and its repository. Load and create calls subscribe to the
 * repository's Singles, keep the subscriptions in one CompositeDisposable, and pass results or
 * error messages to the view. Delete and addPoi calls forward to the repository with no reply to
 * the view. clearView disposes every tracked subscription and drops the repository, so any later
 * call does nothing.
 */
package app.itineraries

import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.network.Poi
import org.joda.time.DateTime
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class MultiItinerariesPresenter(
    context: Context,
    view: MultiItinerariesView,
    repository: MultiItinerariesRepository?,
) : BasePresenter<MultiItinerariesView>(context, view) {
    /**
     * Nullable and var so clearView can release it; every method reaches it through ?. and
     * silently skips its work once it is null.
     */
    private var repository: MultiItinerariesRepository? = repository
    private val disposables = CompositeDisposable()

    override fun clearView() {
        super.clearView()

        // Disposing cancels loads still in flight, so their callbacks never reach the view after
        // it is cleared.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        repository = null
    }

    /**
     * The timestamp plays no part in the query; it is handed back unchanged together with the
     * result list.
     */
    fun loadItineraries(timestamp: Long) {
        repository?.itineraries?.let { single ->
            disposables.add(
                single.subscribeWith(
                    object :
                        DisposableSingleObserver<List<MultiItinerary>>() {
                        override fun onSuccess(t: List<MultiItinerary>) {
                            view.showItineraries(timestamp, t)
                        }

                        override fun onError(e: Throwable) {
                            view.showError(getErrorMessage(e))
                        }
                    },
                ),
            )
        }
    }

    /**
     * The mode flag is carried through unchanged to the view, together with the map of itineraries
     * and curated itineraries.
     */
    fun loadItinerariesAndCurated(hasSelectItineraryMode: Boolean) {
        repository?.itinerariesAndCurated
            ?.let { single ->
                disposables.add(
                    single.subscribeWith(
                        object :
                            DisposableSingleObserver<Map<String, List<Any>>>() {
                            // Errors are logged and passed to showError.
                            override fun onError(e: Throwable) {
                                timber.log.Timber.tag("MIP").e(e)
                                view.showError(getErrorMessage(e))
                            }

                            override fun onSuccess(t: Map<String, List<Any>>) {
                                dispatchItinerariesAndCurated(hasSelectItineraryMode, t)
                            }
                        },
                    ),
                )
            }
    }

    /**
     * Only reports that saving finished; onSuccess does not look at the Boolean the repository
     * emits.
     */
    fun createItinerary(
        name: String,
        description: String,
        pois: List<List<String>>,
        itineraryId: Long,
    ) {
        repository?.createItinerary(name, description, pois, itineraryId)
            ?.let { single ->
                disposables.add(
                    single.subscribeWith(
                        object : DisposableSingleObserver<Boolean>() {
                            override fun onSuccess(t: Boolean) {
                                view.showItinerarySaved()
                            }

                            override fun onError(e: Throwable) {
                                view.showError(getErrorMessage(e))
                            }
                        },
                    ),
                )
            }
    }

    /**
     * Fire-and-forget: the repository starts the work itself, and nothing is tracked in
     * disposables or reported back to the view.
     */
    fun deleteCuratedItinerary(id: Long) {
        repository?.deleteCuratedItinerary(id)
    }

    fun deleteItinerary(id: Long) {
        repository?.deleteItinerary(id)
    }

    fun onEmpty() {
        view.showEmptyState()
    }

    fun dispatchItinerariesAndCurated(
        hasSelectItineraryMode: Boolean,
        itinerariesAndCurated: Map<String, List<Any>>,
    ) {
        // The success path of loadItinerariesAndCurated ends up here.
        view.showItinerariesAndCurated(hasSelectItineraryMode, itinerariesAndCurated)
    }

    /**
     * Passes the current time in milliseconds as the first repository argument.
     */
    fun addPoi(poi: Poi) {
        repository?.addPoi(DateTime().millis, poi)
    }

    /**
     * Supplies a view whose every method does nothing.
     */
    override fun createDummyView(): MultiItinerariesView {
        return EmptyMultiItinerariesView()
    }

    private class EmptyMultiItinerariesView : MultiItinerariesView {
        override fun showEmptyState() {
        }

        override fun showError(errorMessage: String) {
        }

        override fun showItinerariesAndCurated(
            hasSelectItineraryMode: Boolean,
            itinerariesAndCuratedItineraries: Map<String, List<Any>>,
        ) {
        }

        override fun showItineraries(timestamp: Long, itineraries: List<MultiItinerary>) {
        }

        override fun showItinerarySaved() {}
    }
}
