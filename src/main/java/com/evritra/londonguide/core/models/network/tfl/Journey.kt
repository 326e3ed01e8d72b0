/*
 * Models one routed journey as a total duration in minutes plus its legs. Its helpers test whether
 * every leg is walking and format the duration as text.
 */
package com.evritra.londonguide.core.models.network.tfl

data class Journey(val duration: Int, val legs: List<Leg>) {

    /**
     * Returns true for an empty leg list, since no leg can fail the check.
     */
    fun isModeJustWalking(): Boolean {
        legs.forEach {
            if (it.mode.id != Mode.MODE_WALKING) {
                return false
            }
        }
        return true
    }

    fun getDurationText(): String {
        var durationHoursMinutes = ""
        if (duration < 60) {
            durationHoursMinutes = if (duration == 1) {
                "$duration minute"
            } else {
                "$duration minutes"
            }
        } else {
            // For example, 125 gives "2 hours 5 minutes", 61 gives "1 hour 1 minute", and 120
            // drops the minutes to "2 hours".
            val durationHours = duration / 60
            val durationMinutes = duration % 60
            val hourText = if (durationHours > 1) "hours" else "hour"
            val minuteText = if (durationMinutes > 1) "minutes" else "minute"
            durationHoursMinutes = if (durationMinutes > 0) {
                "$durationHours $hourText $durationMinutes $minuteText"
            } else {
                "$durationHours $hourText"
            }
        }
        return durationHoursMinutes
    }
}
