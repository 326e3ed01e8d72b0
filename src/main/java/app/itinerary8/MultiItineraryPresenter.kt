/*
 * Drives the multi-itinerary screen. It loads an itinerary from the repository and hands either
 * the itinerary or an error message to the view, and it deletes itineraries through the same
 * repository. It also records the screen view and limits an onboarding prompt with a counter kept
 * in preferences. Loads are tracked in one CompositeDisposable, and clearView disposes it and
 * drops the repository, after which loads and deletes do nothing.
 */
package app.itinerary8

import android.content.Context
import analytics.AnalyticsTracker
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.MultiItinerary
import guide.storage.LocalDataStore
import io.reactivex.disposables.CompositeDisposable
import preferences.AppPreferences
import io.reactivex.observers.DisposableSingleObserver

/**
 * The presentation logic for the ViewMultiItinerary screen
 */
class MultiItineraryPresenter(
        context: Context,
        private val googleAnalytics: AnalyticsTracker,
        private val database: LocalDataStore,
        private val sharedPreferences: AppPreferences,
        viewMultiItineraryView: MultiItineraryView,
        private var repository: ItineraryRepository?) :
        BasePresenter<MultiItineraryView>(context, viewMultiItineraryView) {

    /**
     * Only loadItinerary adds to this, so clearView can cancel any load still running.
     */
    private val disposables = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        // A disposed CompositeDisposable stays disposed, and nulling the repository makes the
        // later `?.run` calls skip.
        if (!disposables.isDisposed) disposables.dispose()
        repository = null
    }

    fun loadItinerary(id: Long) {
        repository?.run {
            disposables.add(getItinerary(id).subscribeWith(
                    object : DisposableSingleObserver<MultiItinerary>() {
                        override fun onError(throwable: Throwable) {
                            view.showError(getErrorMessage(throwable))
                        }

                        override fun onSuccess(itinerary: MultiItinerary) {
                            view.showItinerary(itinerary)
                        }
                    }))
        }
    }

    /**
     * If necessary, shows the prompt
     */
    fun maybeShowRatingPrompt() {
        // The count is read before it is incremented. Counts of 0, 1, 2 and 3 pass and show the
        // prompt, and a count of 4 stops it. Acknowledging the onboarding stops it at once.
        if (!sharedPreferences.isUserHasAcknowledgedEditItineraryOnboarding() &&
                sharedPreferences.getEditItineraryOnboardingCount() <= 3) {
            sharedPreferences.incrementEditItineraryOnboardingCount()
            view.showPrompt()
        }
    }

    fun registerScreen() {
        // canonicalName is null only for anonymous or local classes, so the `!!` holds for this
        // named class.
        database.recordScreenView(MultiItineraryPresenter::class.java.canonicalName!!)
    }

    fun deleteItinerary(id: Long) {
        repository?.run {
            // Inside run the repository is the nearer receiver, so its members are searched for
            // deleteItinerary before this presenter's.
            deleteItinerary(id)
        }
    }

    /**
     * Stands in as a view whose methods do nothing.
     */
    override fun createDummyView(): MultiItineraryView {
        return EmptyMultiItineraryView()
    }

    class EmptyMultiItineraryView : MultiItineraryView {
        override fun showItinerary(itinerary: MultiItinerary) {}
        override fun showError(errorMessage: String) {}
        override fun showPrompt() {}
    }
}
