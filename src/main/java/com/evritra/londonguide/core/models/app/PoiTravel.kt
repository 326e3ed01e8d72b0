/*
 * Holds a travel time text and a walking flag, and is Serializable.
 */
package com.evritra.londonguide.core.models.app

import java.io.Serializable

class PoiTravel(val travelTime: String, val travelModeIsWalking: Boolean) : Serializable
