/*
 * Checks DateFormatter's fixed print patterns on one known instant, its strict parsing of
 * yyyy-MM-dd text, and isDateTimeValid a day either side of now. setUp pins the default locale to
 * the UK and tearDown restores the saved one, so the month abbreviation prints the same on every
 * machine.
 */
package app.helpers

import java.util.Locale
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class DateFormatterTest {

    private val dateFormatter = DateFormatter()
    /**
     * Holds the machine's locale, saved in setUp before it is replaced so that tearDown can put it
     * back.
     */
    private lateinit var defaultLocale: Locale

    @Before
    fun setUp() {
        defaultLocale = Locale.getDefault()
        Locale.setDefault(Locale.UK)
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun printsEachFormatWithItsPattern() {
        // This is 09:07 on 5 March 2024. Its single-digit hour, minute, day and month show which
        // patterns pad with a zero (0907, 20240305) and which don't (5 Mar).
        val dateTime = DateTime(2024, 3, 5, 9, 7)

        assertEquals("0907", dateFormatter.formatHoursMinutes(dateTime))
        assertEquals("20240305", dateFormatter.formatCompactDate(dateTime))
        assertEquals("5 Mar 2024", dateFormatter.formatShortDayMediumMonth(dateTime))
        // Only the calendar day of the instant is printed.
        assertEquals("2024-03-05", dateFormatter.formatIsoDateMillis(DateTime(2024, 3, 5, 23, 59).millis))
    }

    @Test
    fun parsesIsoDatesAndRejectsOtherShapes() {
        val parsed = dateFormatter.parseIsoDate("2024-12-31")
        assertEquals(2024, parsed.year)
        assertEquals(12, parsed.monthOfYear)
        assertEquals(31, parsed.dayOfMonth)

        // The expected exception ends the test quietly. Reaching the next line means the parse
        // succeeded, which fails the test.
        try {
            dateFormatter.parseIsoDate("31/12/2024")
            throw AssertionError("a date that is not yyyy-MM-dd was parsed")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun aDateIsValidOnlyWhileItIsStillAhead() {
        // A whole day either side of now keeps the result independent of the moment the test runs.
        assertTrue(dateFormatter.isDateTimeValid(DateTime.now().plusDays(1)))
        assertFalse(dateFormatter.isDateTimeValid(DateTime.now().minusDays(1)))
    }
}
