/*
 * Holds a curated itinerary for import: its id, creation time, name, description and POIs per day.
 */
package com.evritra.londonguide.core.models.app

import com.evritra.londonguide.core.models.network.Poi

data class CuratedItineraryImport(
    val curatedItineraryId: Long,
    val createdDate: Long,
    val name: String,
    val description: String,
    val pois: List<List<Poi>>
)
