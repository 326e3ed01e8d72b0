/*
 * Robolectric tests for LocalDataStore, run against the test application context. Each test saves,
 * updates or deletes single lists, multi-day itineraries, followed collections, curated
 * itineraries, POIs, search terms, counters and app versions. It then reads the state back through
 * the store's getters and asserts on it. The save calls are not used for a return value, so ids
 * are found by reading the saved rows back with single() or a name filter. Several tests check
 * that a POI stays saved only while some list or day still refers to it.
 */
package guide.storage

import com.evritra.londonguide.core.models.app.CuratedItineraryImport
import com.evritra.londonguide.core.models.app.AppVersion
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Dates
import com.evritra.londonguide.core.models.network.Offer
import com.evritra.londonguide.core.models.network.Poi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalDataStoreTest {

    /**
     * The same application context builds the store and opens the curated_itineraries.json asset.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val store = LocalDataStore(context)

    /**
     * Every POI shares one position, so only poiId and name tell them apart in the assertions.
     */
    private fun poi(poiId: Long) = Poi(poiId, "POI $poiId", 51.5, -0.1)

    @Test
    fun singleListIsSavedRenamedReorderedAndDeletedWithItsLonelyPois() {
        store.saveSingleItinerary("Weekend", "Two days", mutableListOf(), 1L)
        // single() fails unless exactly one list exists, and !! fails if the stored row has no id.
        val id = store.getSingleItineraries().single().id!!
        // Adding a POI to the list saves the POI and appends its id.
        store.updateItinerariesForPoi(listOf(id), emptyList(), emptyList(), emptyList(), emptyMap(), emptyMap(), false, poi(1001), 2L)
        store.updateItinerariesForPoi(listOf(id), emptyList(), emptyList(), emptyList(), emptyMap(), emptyMap(), false, poi(1002), 3L)
        // A second list of the same name is not saved.
        store.saveSingleItinerary("Weekend", "Other", mutableListOf(), 4L)

        // The instance a list screen holds follows the saved ids, rows included.
        val list = store.getSingleItinerary(id)!!
        // The assertions below check the instance fetched before this call, so the update has to
        // reach instances callers already hold, their pois included.
        store.updateSingleItinerary(id, "Long weekend", "Three days", mutableListOf("1002", "1001"), 5L)

        assertEquals("Long weekend", list.name)
        assertEquals(listOf("1002", "1001"), list.poiIds)
        assertEquals(listOf(1002L, 1001L), list.pois.map { it.poiId })
        assertTrue(store.isPoiSaved(1001))

        store.deleteSingleItinerary(id)

        assertTrue(store.getSingleItineraries().isEmpty())
        // Neither POI is in any other list, so deleting the list unsaves both.
        assertFalse(store.isPoiSaved(1001))
        assertFalse(store.isPoiSaved(1002))

        // A list holding a POI twice is deleted while another list holds it: the POI stays.
        store.savePoi(6L, poi(1003))
        store.saveSingleItinerary("Twice", "", mutableListOf("1003", "1003"), 6L)
        store.saveSingleItinerary("Once", "", mutableListOf("1003"), 6L)
        store.deleteSingleItinerary(store.getSingleItineraries().single { it.name == "Twice" }.id!!)
        assertTrue(store.isPoiSaved(1003))
    }

    @Test
    fun followedCollectionIsStoredOncePerTagCodeUntilUnfollowed() {
        val gson = Gson()
        val collection = gson.toJson(Collection(null, "museums"))
        val pois = gson.toJson(listOf(poi(1007)))
        store.saveFollowedList("museums", "Museums", mutableListOf("1007"), collection, pois, 1L)
        // The tag code is the same, so this call replaces the earlier row instead of adding one:
        // one tag code remains, and its name and poiIds come from this second call.
        store.saveFollowedList("museums", "Free museums", mutableListOf("1007", "1008"), collection, pois, 2L)

        val followed = store.getFollowedListByTag("museums")!!
        assertEquals(listOf("museums"), store.getFollowedTagCodes())
        assertEquals("Free museums", followed.name)
        assertEquals(listOf("1007", "1008"), followed.poiIds)
        // The serialized Collection never set isSaved, yet the stored one reads as saved.
        assertTrue(followed.collection.isSaved)
        // The pois JSON holds only 1007, so pois follow that JSON, not poiIds, which also lists
        // 1008.
        assertEquals(1007L, followed.pois.single().poiId)

        store.deleteFollowedList("museums")

        assertFalse(store.hasFollowedList("museums"))
        assertNull(store.getFollowedListByTag("museums"))
    }

    @Test
    fun multiDayItineraryKeepsItsDaysAndRemovingAPoiFromADayDeletesItOnlyWhenUnused() {
        listOf(1001L, 1002L, 1003L).forEach { store.savePoi(1L, poi(it)) }
        store.saveMultiItinerary("London", "Three days", listOf(listOf("1001", "1002"), listOf("1003"), listOf("1001")), 1L)
        val id = store.getMultiItineraries().single().id!!
        // Each occurrence counts: 2 + 1 + 1 = 4, with 1001 counted on day 1 and day 3.
        assertEquals(4, store.getMultiItinerary(id)!!.numberOfPois)

        // 1001 is also on day 3, so it stays saved; 1003 is on no other day, so it goes.
        store.removePoiFromDay(id, "1001", 0, 2L)
        store.removePoiFromDay(id, "1003", 1, 3L)

        val itinerary = store.getMultiItinerary(id)!!
        // The emptied second day stays as an empty list, so later days keep their index.
        assertEquals(listOf(listOf("1002"), emptyList(), listOf("1001")), itinerary.poiIds)
        assertEquals(listOf(1002L), store.getPoisForDay(id, 0).map { it.poiId })
        assertTrue(store.isPoiSaved(1001))
        assertFalse(store.isPoiSaved(1003))

        // A copy holds 1002 on the same day: removing it from this itinerary keeps it saved.
        store.saveMultiItinerary("London copy", "Three days", listOf(listOf("1002")), 4L)
        // A POI stays saved while another itinerary's day still holds it.
        store.removePoiFromDay(id, "1002", 0, 5L)
        assertTrue(store.isPoiSaved(1002))
    }

    @Test
    fun savedPoiKeepsItsOfferAndDatesAndRemovingItRemovesThem() {
        val saved = poi(1004)
        // Offer and Dates leave their first two arguments null and set only the text fields the
        // asserts read.
        saved.setOffer(Offer(null, null, "Free guide", "With every ticket"))
        saved.setDates(Dates(null, null, "2026-01-01", "2026-12-31"))
        store.savePoi(1L, saved)

        val stored = store.getPoi(1004)!!
        assertEquals("Free guide", stored.offer.title)
        assertEquals("2026-12-31", stored.dates.end)

        store.saveSingleItinerary("Tower", "", mutableListOf("1004"), 2L)
        store.removePoiFromSingleItinerary(store.getSingleItineraries().single().id!!, "1004", 3L)

        // No other list holds 1004, so removing it deletes the POI row along with its offer and
        // dates.
        assertNull(store.getPoi(1004))
    }

    @Test
    fun curatedItinerariesFromTheAssetAreImportedOnceAndAHiddenOneStaysHidden() {
        val json = context.assets.open("curated_itineraries.json").bufferedReader().use { it.readText() }
        // The anonymous TypeToken subclass keeps the List element type for Gson.
        val imports: List<CuratedItineraryImport> = Gson().fromJson(json, object : TypeToken<List<CuratedItineraryImport>>() {}.type)
        store.importCuratedItineraries(imports)
        store.savePoi(1L, poi(1001))

        val curated = store.getCuratedItineraries()
        // These counts and ids rely on the contents of the curated_itineraries.json asset.
        assertEquals(3, curated.size)
        val royal = curated.single { it.curatedItineraryId == 1L }
        assertEquals(6, royal.numberOfPois)
        // 1001 was saved after the import, yet it reads as saved inside the curated itinerary.
        assertTrue(royal.pois[0].single { it.poiId == 1001L }.isSaved)

        store.markCuratedItineraryDeleted(royal.id)
        store.importCuratedItineraries(imports)

        // Re-importing neither brings back the hidden itinerary 1 nor duplicates 2 and 3.
        assertEquals(listOf(2L, 3L), store.getCuratedItineraries().map { it.curatedItineraryId }.sorted())
    }

    @Test
    fun searchTermsComeNewestFirstOnceEachAndQueriesAndScreenViewsAreCounted() {
        listOf("tower", "museum", "", "tower").forEach { store.recordSearchTerm(it) }
        repeat(2) { store.recordSearchQuery("tower") }
        repeat(3) { store.recordScreenView("PoiActivity") }

        // The empty term is not stored, and repeating "tower" moves it to the front rather than
        // adding a second row.
        assertEquals(listOf("tower", "museum"), store.getSearchTerms())
        // A first record stores 1, each later one adds 1.
        assertEquals(2, store.getSearchQuery("tower")!!.numberOfTimesSearchedFor)
        assertEquals(3, store.getScreenView("PoiActivity")!!.numberOfViews)
        // A screen that was never recorded gives null.
        assertNull(store.getScreenView("MapFragment"))
    }

    @Test
    fun appVersionsNewerThanTheInstalledOneComeBackMandatoryFirst() {
        store.saveAppVersions(listOf(AppVersion(null, 4, true, null), AppVersion(null, 6, false, null),
                AppVersion(null, 7, true, null), AppVersion(null, 8, false, null)))
        // Saving a version again updates its row.
        store.saveAppVersions(listOf(AppVersion(null, 6, true, "Please update")))

        // With 5 installed, version 4 drops out. Mandatory 7 and 6, now mandatory after the second
        // save, come first, 7 ahead of 6. Optional 8 comes last, giving 7, 6, 8.
        val versions = store.getAppVersionsByVersion(5)

        assertEquals(listOf(7L, 6L, 8L), versions.map { it.version })
        // versions[1] is version 6, carrying the message from the second save.
        assertEquals("Please update", versions[1].message)
    }
}
