/*
 * Loads the saved itineraries through an ItinerariesSource and passes them to the view. A failed
 * load shows an empty list instead of an error. Every subscription goes into one
 * CompositeDisposable. clearView disposes it and drops the repository, after which loadItineraries
 * does nothing. createDummyView supplies a view whose showItineraries ignores its input.
 */
package savetoitinerary

import analytics.AnalyticsTracker
import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.MultiItinerary
import io.reactivex.disposables.CompositeDisposable

open class SaveToItineraryPresenter(context: Context, private val googleAnalytics: AnalyticsTracker, saveToItineraryView: SaveToItineraryView, private var repository: ItinerariesSource?) : BasePresenter<SaveToItineraryView>(context, saveToItineraryView)  {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed)
            disposables.dispose()
        // With the repository null, later loads are skipped. Otherwise a disposed
        // CompositeDisposable would dispose anything added to it at once.
        repository = null
    }

    open fun loadItineraries() {
        repository?.let { repository ->
            disposables.add(repository.loadItineraries().subscribe { itineraries, error ->
                // Fall back to an empty list when loading fails
                if (error == null)
                    this.showItineraries(itineraries)
                else
                    showItineraries(emptyList())
            })
        }
    }

    open fun showItineraries(itineraries: List<MultiItinerary>) {
        view.showItineraries(itineraries)
    }

    override fun createDummyView(): SaveToItineraryView {
        return object : SaveToItineraryView {
            override fun showItineraries(itineraries: List<MultiItinerary>) {}
        }
    }
}
