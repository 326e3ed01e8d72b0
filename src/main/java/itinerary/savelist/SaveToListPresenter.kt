/*
 * Presenter for the save-to-list screen: subscribeToItineraries asks the model for the stored
 * itineraries and passes the result to showItineraries. Each subscription goes into one composite,
 * so clearView can end them all together.
 */
package itinerary.savelist

import analytics.AnalyticsTracker
import android.content.Context
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.app.Itinerary
import io.reactivex.disposables.CompositeDisposable

open class SaveToListPresenter(context: Context, private val googleAnalytics: AnalyticsTracker, saveToListView: SaveToListView, private var model: SaveToListModel?) : BasePresenter<SaveToListView>(context, saveToListView) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Cancels pending loads and drops the model, so later subscribeToItineraries calls do nothing.
     */
    override fun clearView() {
        super.clearView()
        if (!disposables.isDisposed)
            disposables.dispose()
        model = null
    }

    /**
     * Each call adds its own subscription, so calling it twice shows the list twice.
     */
    open fun subscribeToItineraries() {
        // The let binds a non-null local because the mutable model property cannot be smart-cast,
        // and a null model makes the call a no-op.
        model?.let { model ->
            disposables.add(model.loadItineraries().subscribe { itineraries, error ->
                // Fall back to an empty list when loading fails
                view.showItineraries(if (error == null) itineraries else emptyList())
            })
        }
    }

    override fun createDummyView(): SaveToListView {
        return object : SaveToListView {
            override fun showItineraries(itineraries: List<Itinerary>) {}
        }
    }
}
