package itineraries

import com.evritra.londonguide.core.models.app.Itinerary

/**
 * Receives callbacks from SingleItinerariesPresenter. NoOpSingleItinerariesView is the empty
 * implementation that its createDummyView returns.
 */
interface SingleItinerariesView {
    /**
     * Show a loading indicator
     */
    fun showLoading()

    /**
     * Show an error from the interactor
     */
    open fun showError(errorMessage: String)

    /**
     * Show the itineraries for a category
     */
    open fun showItinerariesForTag(tagCode: String, itineraries: List<Itinerary>)

    /**
     * Show the single itineraries and the followed lists
     */
    open fun showItinerariesAndLists(
        updateContent: Boolean,
        itinerariesAndFollowedLists: Map<String, List<Any>>
    )

    /**
     * Triggered when new itinerary has been saved
     */
    open fun onItineraryCreated()
}
