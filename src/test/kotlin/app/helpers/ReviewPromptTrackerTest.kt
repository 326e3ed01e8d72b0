/*
 * Drives ReviewPromptTracker over real AppPreferences under Robolectric, counting the calls each
 * recordCountAndCheck method needs before it first answers true. resetCounters zeroes the saved
 * count, while resetPreferences stops later prompts even after the counters are reset again.
 */
package app.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class ReviewPromptTrackerTest {

    private lateinit var preferences: AppPreferences
    private lateinit var tracker: ReviewPromptTracker

    @Before
    fun setUp() {
        preferences = AppPreferences(RuntimeEnvironment.getApplication())
        tracker = ReviewPromptTracker(preferences)
    }

    /** Calls [record] until it first answers true and returns how many calls that took. */
    private fun callsUntilPrompt(record: () -> Boolean): Int {
        // Starts at 1 because the first record() call happens in the loop condition. So a prompt
        // on the fifth call returns 5.
        var calls = 1
        while (!record()) {
            calls++
            if (calls > 100) throw AssertionError("never asked for the rating prompt")
        }
        return calls
    }

    @Test
    fun eachCounterAsksForTheRatingAtItsThreshold() {
        // These counts run in sequence on one tracker and one set of preferences. Each line starts
        // from the state the line before left.
        assertEquals(5, callsUntilPrompt(tracker::recordCountAndCheckFive))
        assertEquals(25, callsUntilPrompt(tracker::recordCountAndCheckTwentyFive))
        assertEquals(5, callsUntilPrompt(tracker::recordCountAndCheckFiveLater))
        assertEquals(10, callsUntilPrompt(tracker::recordCountAndCheckTen))
        assertEquals(15, callsUntilPrompt(tracker::recordCountAndCheckFifteen))
        // Past the threshold it keeps asking until the rating is done.
        assertTrue(tracker.recordCountAndCheckFive())
    }

    @Test
    fun neverAsksOnceTheRatingIsDoneAndTheCountersStartAgainAfterAReset() {
        // Four calls stay one short of the threshold of five. Without the reset, the next call
        // would already prompt, so the later count of 5 shows the reset took effect.
        repeat(4) { tracker.recordCountAndCheckFive() }
        tracker.resetCounters()
        assertEquals(0, preferences.getRateTheAppNumberOfPoisSaved())
        assertEquals(5, callsUntilPrompt(tracker::recordCountAndCheckFive))

        // After resetPreferences the rating counts as done. There is no prompt even past a
        // threshold, and resetCounters does not bring it back.
        tracker.resetPreferences()
        assertFalse(tracker.recordCountAndCheckFive())
        tracker.resetCounters()
        repeat(30) { assertFalse(tracker.recordCountAndCheckTwentyFive()) }
    }
}
