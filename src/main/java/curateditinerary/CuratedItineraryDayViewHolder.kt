/*
 * Keeps the day view it is given and exposes it unchanged as a property.
 */
package curateditinerary

class CuratedItineraryDayViewHolder(curatedItineraryDayView: CuratedItineraryDayView) {

    val curatedItineraryDayView: CuratedItineraryDayView

    init {
        this.curatedItineraryDayView = curatedItineraryDayView
    }

}
