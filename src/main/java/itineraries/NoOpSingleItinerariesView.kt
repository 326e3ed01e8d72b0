/*
 * Implements SingleItinerariesView with empty methods, so every call on it does nothing;
 * SingleItinerariesPresenter returns it from createDummyView.
 */
package itineraries

import com.evritra.londonguide.core.models.app.Itinerary

class NoOpSingleItinerariesView : SingleItinerariesView {
    override fun showLoading() {
    }

    override fun showError(errorMessage: String) {
    }

    override fun showItinerariesForTag(tagCode: String, itineraries: List<Itinerary>) {
    }

    override fun showItinerariesAndLists(
            updateContent: Boolean,
            itinerariesAndFollowedLists: Map<String, List<Any>>
    ) {
    }

    override fun onItineraryCreated() {
    }
}
