package multiitineraryday

/**
 * The view of one day of the user's itinerary; the screen takes no calls from its presenter.
 */
interface ViewMultiItineraryDayView
