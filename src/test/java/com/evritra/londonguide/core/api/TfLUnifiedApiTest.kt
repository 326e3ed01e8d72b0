/*
 * Checks TfLUnifiedApi against a local stub server. setUp starts the server on port 0 and sets the
 * API's URL system property to the server's TfL address. Only then does it create the API, since
 * create must see the property. tearDown clears the property before stopping the server, so no
 * later test inherits the address. journey turns two latitude,longitude strings into the four
 * coordinate arguments, adds fixed mode and preference arguments, and blocks on the result.
 */
package com.evritra.londonguide.core.api

import com.evritra.londonguide.core.models.network.tfl.Line
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubserver.StubServer

/** TfLUnifiedApi, built as NetworkModule.provideTfLUnifiedApi builds it, against the stub server. */
class TfLUnifiedApiTest {

    private lateinit var server: StubServer
    private lateinit var api: TfLUnifiedApi

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(TfLUnifiedApi.URL_SETTING, server.tflUrl())
        api = TfLUnifiedApi.create()
    }

    @After
    fun tearDown() {
        System.clearProperty(TfLUnifiedApi.URL_SETTING)
        server.stop()
    }

    /**
     * Each coordinate string must hold exactly one comma; the mode list, the "average" setting and
     * the boolean flags are the same on every call.
     */
    private fun journey(from: String, to: String) = api.getJourneyTime(
        from.split(",")[0], from.split(",")[1], to.split(",")[0], to.split(",")[1], TfLUnifiedApi.appKey(),
        false, "overground,tube,coach,dlr,tram,walking,cycle", "average", false
    ).blockingGet()

    @Test
    fun journeyTimeComesFromTheTwoCoordinates() {
        // National Gallery to Covent Garden: a short walk, nothing else offered
        val short = journey("51.5089,-0.1283", "51.5117,-0.1240")
        // The short trip offers exactly one journey, and it is walking only.
        assertEquals(1, short.journeys.size)
        assertTrue(short.getShortestJourney().isModeJustWalking())
        assertEquals("7 minutes", short.getShortestJourney().getDurationText())

        // British Museum to the Tower of London: the tube beats walking
        val long = journey("51.5194,-0.1270", "51.5081,-0.0759")
        val walking = long.journeys.first { it.isModeJustWalking() }
        assertEquals("1 hour 1 minute", walking.getDurationText())
        assertFalse(long.getShortestJourney().isModeJustWalking())
        // Durations are compared rather than texts, so the faster journey only has to be shorter
        // than the walk of 1 hour 1 minute.
        assertTrue(long.getShortestJourney().duration < walking.duration)
    }

    @Test
    fun lineStatusNowAndForADateRange() {
        val now = api.getLineStatusNow(TfLUnifiedApi.appKey()).blockingGet().associateBy { it.lineId }
        // The key sets are compared, so every LineId must come back and no line may appear twice
        // or unknown.
        assertEquals(Line.LineId.values().toSet(), now.keys)
        assertEquals("Minor Delays", now[Line.LineId.CENTRAL]!!.getLineStatus())
        assertTrue(now[Line.LineId.CENTRAL]!!.getLineStatusReason()!!.startsWith("Central line"))
        assertEquals("Good Service", now[Line.LineId.BAKERLOO]!!.getLineStatus())

        val weekend = api.getLineStatusThisWeekend("2026-12-19", "2026-12-20", TfLUnifiedApi.appKey())
            .blockingGet().associateBy { it.lineId }
        assertEquals("Part Closure", weekend[Line.LineId.DISTRICT]!!.getLineStatus())
        assertEquals("Planned Closure", weekend[Line.LineId.JUBILEE]!!.getLineStatus())
        // When a line has two statuses for the range, both come back joined by a newline in this
        // order.
        assertEquals("Service Closed\nMinor Delays", weekend[Line.LineId.WATERLOO_AND_CITY]!!.getLineStatus())

        // The same call with two weekday dates gives Good Service on the lines that were closed at
        // the weekend.
        val weekdays = api.getLineStatusThisWeekend("2026-12-15", "2026-12-16", TfLUnifiedApi.appKey())
            .blockingGet().associateBy { it.lineId }
        assertEquals("Good Service", weekdays[Line.LineId.DISTRICT]!!.getLineStatus())
        assertEquals("Good Service", weekdays[Line.LineId.JUBILEE]!!.getLineStatus())
    }
}
