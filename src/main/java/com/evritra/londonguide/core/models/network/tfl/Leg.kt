/*
 * One leg of a journey, carrying only the mode that isModeJustWalking checks.
 */
package com.evritra.londonguide.core.models.network.tfl

data class Leg(val mode: Mode) {
}
