/*
 * Gson model of a transport line: its id, its name and its status list, plus a local favourite
 * flag. The status list stays private. getLineStatus reads it by joining every severity
 * description, and getLineStatusReason takes only the first reason.
 */
package com.evritra.londonguide.core.models.network.tfl

import com.google.gson.annotations.SerializedName

class Line {
    @SerializedName("id")
    val lineId: LineId? = null

    @SerializedName("name")
    val name: String? = null

    var isFavourited = false

    @SerializedName("lineStatuses")
    private val lineStatuses: List<LineStatus>? = null

    enum class LineId {
        @SerializedName("bakerloo")
        BAKERLOO,
        @SerializedName("central")
        CENTRAL,
        @SerializedName("circle")
        CIRCLE,
        @SerializedName("district")
        DISTRICT,
        @SerializedName("dlr")
        DLR,
        @SerializedName("hammersmith-city")
        HAMMERSMITH_AND_CITY,
        @SerializedName("jubilee")
        JUBILEE,
        @SerializedName("london-overground")
        LONDON_OVERGROUND,
        @SerializedName("metropolitan")
        METROPOLITAN,
        @SerializedName("northern")
        NORTHERN,
        @SerializedName("piccadilly")
        PICCADILLY,
        @SerializedName("elizabeth")
        ELIZABETH,
        @SerializedName("victoria")
        VICTORIA,
        @SerializedName("waterloo-city")
        WATERLOO_AND_CITY,
        @SerializedName("tram")
        TRAM
    }

    fun getLineStatus(): String? {
        // A null or empty status list yields null rather than an empty string.
        if (lineStatuses != null && lineStatuses.isNotEmpty()) {
            // Descriptions are joined by newlines with no trailing one, so two statuses give "Good
            // Service\nMinor Delays". A null description is appended as "null".
            val sb = StringBuilder()
            for (i in lineStatuses.indices) {
                sb.append(lineStatuses[i].statusSeverityDescription)
                if (i != lineStatuses.size - 1) {
                    sb.append("\n")
                }
            }
            return sb.toString()
        }
        return null
    }

    fun getLineStatusReason(): String? {
        return if (lineStatuses != null && lineStatuses.isNotEmpty()) {
            lineStatuses[0].reason
        } else null
    }

    private inner class LineStatus {
        @SerializedName("statusSeverityDescription")
        val statusSeverityDescription: String? = null

        @SerializedName("reason")
        val reason: String? = null
    }
}
