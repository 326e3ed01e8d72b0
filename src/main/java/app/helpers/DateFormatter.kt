/*
 * Formats and parses Joda-Time DateTime values with four fixed patterns. Each formatter is built
 * on first use and cached in a field for later calls. Public methods always reach a formatter
 * through its getter, so they never see a null field.
 */
package app.helpers

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateFormatter {

    /**
     * Stays null until getHoursMinutesFormatter first runs. The three fields below follow the same
     * rule through their own getters.
     */
    private var hoursMinutesFormatter: DateTimeFormatter? = null
    private var compactDateFormatter: DateTimeFormatter? = null
    private var shortDayMediumMonthFormatter: DateTimeFormatter? = null
    private var isoDateFormatter: DateTimeFormatter? = null

    private fun getHoursMinutesFormatter(): DateTimeFormatter? {
        if (hoursMinutesFormatter == null) {
            // Gives 24-hour time with no separator, so 9:05 pm prints as "2105".
            hoursMinutesFormatter = DateTimeFormat.forPattern("HHmm")
        }
        return hoursMinutesFormatter
    }

    private fun getCompactDateFormatter(): DateTimeFormatter? {
        if (compactDateFormatter == null) {
            compactDateFormatter = DateTimeFormat.forPattern("yyyyMMdd")
        }
        return compactDateFormatter
    }

    private fun getShortDayMediumMonthFormatter(): DateTimeFormatter? {
        if (shortDayMediumMonthFormatter == null) {
            shortDayMediumMonthFormatter = DateTimeFormat.forPattern("d MMM yyyy")
        }
        return shortDayMediumMonthFormatter
    }

    private fun getIsoDateWithDashesFormatter(): DateTimeFormatter? {
        if (isoDateFormatter == null) {
            isoDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        }
        return isoDateFormatter
    }

    /**
     * True only for instants strictly later than the current time.
     */
    fun isDateTimeValid(dateTime: DateTime): Boolean {
        return dateTime.isAfterNow()
    }

    fun formatHoursMinutes(dateTime: DateTime): String {
        return getHoursMinutesFormatter()!!.print(dateTime)
    }

    fun formatCompactDate(dateTime: DateTime): String {
        return getCompactDateFormatter()!!.print(dateTime)
    }

    fun formatShortDayMediumMonth(dateTime: DateTime): String {
        return getShortDayMediumMonthFormatter()!!.print(dateTime)
    }

    /**
     * Expects the yyyy-MM-dd form, and Joda throws IllegalArgumentException for text that doesn't
     * match it.
     */
    fun parseIsoDate(dateTime: String): DateTime {
        return DateTime.parse(dateTime, getIsoDateWithDashesFormatter()!!)
    }

    fun formatIsoDateMillis(timeInMillis: Long): String {
        return getIsoDateWithDashesFormatter()!!.print(timeInMillis)
    }

    companion object
}
