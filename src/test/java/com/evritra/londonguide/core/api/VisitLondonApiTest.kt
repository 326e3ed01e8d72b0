/*
 * Tests VisitLondonApi as the app builds it. api() takes the cache, OkHttp client and Retrofit
 * instance from NetworkModule and hands over the AppPreferences that setUp points at the stub
 * server. Because api() builds a new module and client on every call, a test can change the server
 * setting between calls. Endpoints that can return either collections or POIs give a JsonArray,
 * which collectionsOf and poisOf read with Gson. ErrorMessages opens BasePresenter's error mapping
 * so HTTP and host failures can be checked against the app's strings.
 */
package com.evritra.londonguide.core.api

import android.content.Context
import android.net.ConnectivityManager
import app.di.NetworkModule
import app.helpers.BeaconTrackingUploader
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BasePresenter
import com.evritra.londonguide.core.models.network.BookingType
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Poi
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import java.net.UnknownHostException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import retrofit2.HttpException
import stubserver.StubServer

/** VisitLondonApi on NetworkModule's HTTP stack and the server setting, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class VisitLondonApiTest {

    private lateinit var server: StubServer
    private lateinit var context: Context
    private lateinit var preferences: AppPreferences

    @Before
    fun setUp() {
        server = StubServer.start(0)
        context = RuntimeEnvironment.getApplication()
        preferences = AppPreferences(context)
        // api() passes these preferences to the client and to Retrofit, so the server setting must
        // be stored before the first api() call.
        preferences.setServer(server.url())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun api(): VisitLondonApi {
        val module = NetworkModule(context)
        // The real cache from NetworkModule is passed in; the offline test depends on it holding
        // earlier answers.
        val client = module.provideOkHttpClient(preferences, module.provideCache(context), BeaconTrackingUploader(), context)
        return module.provideVisitLondonApi(module.provideRetrofit(preferences, client))
    }

    // as the collection and category screens read the items of a tag
    private fun collectionsOf(array: JsonArray): List<Collection> =
        Gson().fromJson(array, object : TypeToken<List<Collection>>() {}.type)

    /**
     * The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds Poi
     * objects rather than generic maps.
     */
    private fun poisOf(array: JsonArray): List<Poi> = Gson().fromJson(array, object : TypeToken<List<Poi>>() {}.type)

    @Test
    fun collectionsAndPreviewCollections() {
        val collections = api().collections.blockingGet()
        // The tag codes are compared as an ordered list, so the server's order is part of the
        // contract.
        assertEquals(listOf("top-sights", "free-museums", "green-london", "royal-parks", "gardens-and-markets", "eat-and-shop", "nights-out"), collections.map { it.tagCode })
        val eatAndShop = collections.first { it.tagCode == "eat-and-shop" }
        assertEquals("Eat and shop", eatAndShop.name)
        assertTrue(eatAndShop.hasPois)
        assertEquals("Market tour", eatAndShop.offer.title)
        assertEquals(BookingType.CUSTOM, eatAndShop.buttons[0].bookingType)
        assertTrue(collections.first { it.tagCode == "green-london" }.hasPois)

        // The preview collections are the same list in the same order with winter-preview appended
        // at the end.
        assertEquals(collections.map { it.tagCode } + "winter-preview", api().previewCollections.blockingGet().map { it.tagCode })
    }

    @Test
    fun itemsOfACollectionOrCategory() {
        val subCollections = api().collectionPois("green-london").blockingGet()
        // One endpoint gives sub-collections for a parent tag (rows with tag_code) and POIs for a
        // leaf tag (rows without it); the first row's keys tell which.
        assertTrue(subCollections[0].asJsonObject.has("tag_code"))
        assertEquals(listOf("royal-parks", "gardens-and-markets"), collectionsOf(subCollections).map { it.tagCode })

        val collectionPois = api().collectionPois("royal-parks").blockingGet()
        assertFalse(collectionPois[0].asJsonObject.has("tag_code"))
        assertEquals(listOf(1010L, 1011L), poisOf(collectionPois).map { it.poiId })

        // The same collectionPois call serves category tags too, here giving three museum POIs in
        // id order.
        assertEquals(listOf(1001L, 1005L, 1006L), poisOf(api().collectionPois("museums").blockingGet()).map { it.poiId })
        assertEquals(listOf(1012L), poisOf(api().categoryLayersOrPois("theatre").blockingGet()).map { it.poiId })
    }

    @Test
    fun poiCarriesImagesPricesDatesOfferAndButtons() {
        val eye = api().pois("1007").blockingGet()
        assertEquals("London Eye", eye.name)
        // The coordinate is compared with a 1e-9 tolerance, as doubles need.
        assertEquals(51.5033, eye.latitude, 1e-9)
        // Image URLs come back absolute, on the stub server's own base URL.
        assertEquals(listOf(server.url() + "images/london-eye.png", server.url() + "images/london-eye-2.png"), eye.rawImages.map { it.url })
        val adult = eye.rawPrices.first { it.type == "adult" }
        // Prices stay strings with their currency code, so "29.00" keeps its two decimals.
        assertEquals(listOf("29.00", "42.00", "GBP"), listOf(adult.from, adult.to, adult.currencyCode))
        assertEquals("Fast track", eye.rawOffer.title)
        assertEquals(BookingType.BUY_TICKETS, eye.rawButtons[0].bookingType)
        assertEquals("winter", eye.theme)

        val globe = api().pois("1012").blockingGet()
        assertEquals(listOf("2026-04-23", "2026-10-11"), listOf(globe.rawDates.start, globe.rawDates.end))
        assertNotNull(api().pois("1010").blockingGet().importantInformation)
    }

    @Test
    fun nearbySearchAndSeveralPois() {
        // Trafalgar Square: the National Gallery is nearest
        val nearby = api().nearBy("51.5080", "-0.1281").blockingGet()
        // The nearby list holds 20 entries with the nearest first.
        assertEquals(20, nearby.size)
        assertEquals(1003L, nearby[0].poiId)

        val nearGallery = api().poisNearPoi("1003").blockingGet()
        // A POI's nearby list leaves out the POI itself.
        assertFalse(nearGallery.any { it.poiId == 1003L })
        assertEquals(1014L, nearGallery[0].poiId)

        // four markets by distance from Trafalgar Square; the second page of two
        val markets = api().searchPois("market", 50, 0, 51.5080, -0.1281).blockingGet().map { it.poiId }
        assertEquals(listOf(1014L, 1008L, 1009L, 1020L), markets)
        // Limit 2 and offset 2 must give exactly the third and fourth entries of the full result.
        assertEquals(markets.subList(2, 4), api().searchPois("market", 2, 2, 51.5080, -0.1281).blockingGet().map { it.poiId })
        assertTrue(api().searchPois("no such place", 50, 0, 51.5080, -0.1281).blockingGet().isEmpty())

        // The unknown id 9999 is skipped, and the results follow the requested order rather than
        // id order.
        assertEquals(listOf(1020L, 1001L), api().multiplePois("1020,9999,1001").blockingGet().map { it.poiId })
    }

    // reaches BasePresenter.getErrorMessage, as the presenters call it on a failed request
    private class ErrorMessages(context: Context) : BasePresenter<Any>(context, Any()) {
        /**
         * createDummyView must be overridden; a bare Any is enough because only the error mapping
         * is used.
         */
        override fun createDummyView() = Any()
        fun of(throwable: Throwable) = getErrorMessage(throwable)
    }

    @Test
    fun httpErrorAndUnknownHostGiveTheirMessages() {
        val messages = ErrorMessages(context)
        // test().await() waits for the call to end without throwing, so the 404 is read from
        // errors().
        val notFound = api().pois("9999").test().await().errors()[0]
        assertEquals(404, (notFound as HttpException).code())
        assertEquals(context.getString(R.string.error_message_network), messages.of(notFound))

        // The .invalid domain cannot resolve; the next api() call reads this server from the
        // preferences and fails on lookup.
        preferences.setServer("http://no-such-host.invalid/")
        val unknownHost = api().collections.test().await().errors()[0]
        assertTrue(unknownHost is UnknownHostException)
        assertEquals(context.getString(R.string.error_message_unknown_host_exception), messages.of(unknownHost))
    }

    @Test
    fun offlineAnswersFromTheCache() {
        val api = api()
        val online = api.collections.blockingGet().map { it.tagCode }
        // The server is stopped and no network is reported, so the second collections call can
        // only be answered from what the first call stored.
        server.stop()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        assertEquals(online, api.collections.blockingGet().map { it.tagCode })
        // nothing cached: an HTTP error, not a hang
        assertEquals(504, (api.pois("1001").test().await().errors()[0] as HttpException).code())
    }
}
