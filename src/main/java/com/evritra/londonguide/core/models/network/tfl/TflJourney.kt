/*
 * Wraps the journey options and picks the one with the least duration.
 */
package com.evritra.londonguide.core.models.network.tfl

data class TflJourney(val journeys: List<Journey>) {

    fun getShortestJourney(): Journey {
        var shortestJourney = 0
        if (journeys.size > 1) {
            for (i in 1 until journeys.size) {
                // Strict less-than keeps the earliest journey on ties; an empty list makes
                // journeys[0] throw.
                if (journeys[i].duration < journeys[shortestJourney].duration) {
                    shortestJourney = i
                }
            }
        }
        return journeys[shortestJourney]
    }
}
