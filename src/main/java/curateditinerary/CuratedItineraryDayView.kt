package curateditinerary

/**
 * The view of one day of a curated itinerary; the screen takes no calls from its presenter.
 */
interface CuratedItineraryDayView
