/*
 * Runs the saved-items features end to end under Robolectric and checks both the visible texts and
 * what LocalDataStore holds afterwards. Tests start from the launcher or a deep link. Most steps
 * repeat one pattern: tap, next() to start the activity the tap queued, menu() for a toolbar item,
 * answer() for the dialog on top, and pass() to let background work and the store's delayed change
 * broadcast reach the screens. Lists are single itineraries whose poiIds are one flat list;
 * itineraries hold one poiIds list per day. Location, background included, is granted before each
 * test, and the tall screen keeps long lists laid out as children so that index and text lookups
 * reach them.
 */
package com.evritra.londonguide.saved

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evritra.londonguide.AppRun
import com.evritra.londonguide.R
import com.evritra.londonguide.core.base.BaseApplication
import com.evritra.londonguide.core.base.BaseToolbarActivity
import com.evritra.londonguide.feature.itineraries.save.itinerary.SaveToItineraryDayDialogFragment
import com.evritra.londonguide.feature.saved.SavedDownloadService
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.maps.MapView
import guide.storage.LocalDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** The saved-items jobs, each run from the launcher through the real screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SavedJobsTest {
    /**
     * A getter, not a stored field, so each read goes to the application's database as it is at
     * that moment.
     */
    private val store: LocalDataStore get() = (RuntimeEnvironment.getApplication() as BaseApplication).database

    @Before
    fun grantLocation() {
        // Background location is granted along with fine and coarse before each test, so no screen
        // stops to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    @Test
    fun savesPoiFromItsPageToListAndItineraryDay() {
        AppRun.launch()
        // The POI opens by its deep link, and the settle lets its data load before the heart is
        // tapped.
        val poiScreen = AppRun.open("https://www.city-guide.example/poi/1001")
        AppRun.settle(1500)
        poiScreen.view<View>(R.id.save_toggle).performClick()
        // The heart opens the Save to screen instead of saving straight away; nothing is stored
        // until that screen's save.
        val saveTo = next(poiScreen)

        // a new list from the Lists page, then ticked
        saveTo.view<View>(R.id.btn_create_new_itinerary).performClick()
        val createList = next(saveTo)
        createList.view<EditText>(R.id.name).setText("Weekend")
        // The create screen saves the list, and pass() lets it appear in Save to before its row is
        // ticked.
        menu(createList, R.id.save)
        pass()
        // Weekend is the only list, so row 0's checkbox is its box.
        saveTo.view<RecyclerView>(R.id.saved_itineraries).getChildAt(0).view<View>(R.id.checkbox).performClick()

        // a new two-day itinerary from the Itineraries page, ticked, its second day chosen
        saveTo.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        AppRun.settle(300)
        saveTo.view<View>(R.id.new_itinerary).performClick()
        val createItinerary = next(saveTo)
        createItinerary.view<EditText>(R.id.name).setText("London trip")
        menu(createItinerary, R.id.add)
        // Two add taps give the new itinerary two days.
        menu(createItinerary, R.id.add)
        menu(createItinerary, R.id.save)
        pass()
        saveTo.view<RecyclerView>(R.id.itineraries).getChildAt(0).view<View>(R.id.checkbox).performClick()
        AppRun.settle(300)
        // Ticking an itinerary opens the day dialog; the child at index 1 is day 2.
        val days = dialog<SaveToItineraryDayDialogFragment>(saveTo).dialog!!.window!!.decorView
        days.view<RecyclerView>(R.id.days).getChildAt(1).view<View>(R.id.checkbox).performClick()
        days.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
        AppRun.settle(300)

        // Only Save to's own save writes the choices; the store checks below come after it
        // finishes.
        menu(saveTo, R.id.save)
        pass()
        assertTrue(saveTo.isFinishing)
        // The heart's drawable must come from the red heart resource once the POI is saved
        // anywhere.
        assertEquals(R.drawable.ic_heart_red, shadowOf(poiScreen.view<ImageView>(R.id.save_toggle).drawable).createdFromResId)
        assertEquals(listOf("1001"), store.getSingleItineraries().single { it.name == "Weekend" }.poiIds)
        // Day lists in order: after the first save the POI is only on day 2.
        assertEquals(listOf(listOf(), listOf("1001")), store.getMultiItineraries().single { it.name == "London trip" }.poiIds)

        // Save To again: the ticked itinerary opens no day dialog by itself; only day 1 added to it is saved
        fun saveToAgain(change: (Activity) -> Unit) {
            // Each round reopens Save to from the same POI page, applies the change, saves and
            // requires the screen to finish.
            poiScreen.view<View>(R.id.save_toggle).performClick()
            val again = next(poiScreen)
            AppRun.settle(300)
            change(again)
            menu(again, R.id.save)
            pass()
            assertTrue(again.isFinishing)
        }
        saveToAgain { again ->
            again.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
            AppRun.settle(300)
            // Switching to the Itineraries tab alone must not open the day dialog, so no shown
            // dialog text starts with Day.
            assertTrue(shownDialogTexts(again).none { it.startsWith("Day") })
            again.view<RecyclerView>(R.id.itineraries).getChildAt(0).view<View>(R.id.checkbox).performClick()
            AppRun.settle(300)
            val moreDays = dialog<SaveToItineraryDayDialogFragment>(again).dialog!!.window!!.decorView
            // Day 1 is ticked here; day 2 was already stored, so both days then hold the POI.
            moreDays.view<RecyclerView>(R.id.days).getChildAt(0).view<View>(R.id.checkbox).performClick()
            moreDays.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
            AppRun.settle(300)
        }
        assertEquals(listOf(listOf("1001"), listOf("1001")), store.getMultiItineraries().single { it.name == "London trip" }.poiIds)
        // a stored day unticked in the day dialog is still unticked when the dialog opens again
        saveToAgain { again ->
            again.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
            AppRun.settle(300)
            // Round 0 unticks day 1 and saves the dialog; round 1 reopens it and checks that day 1
            // is still unticked.
            repeat(2) { round ->
                again.view<RecyclerView>(R.id.itineraries).getChildAt(0).view<View>(R.id.checkbox).performClick()
                AppRun.settle(300)
                val dayList = dialog<SaveToItineraryDayDialogFragment>(again).dialog!!.window!!.decorView
                if (round == 0) dayList.view<RecyclerView>(R.id.days).getChildAt(0).view<View>(R.id.checkbox).performClick()
                else assertFalse(dayList.view<RecyclerView>(R.id.days).getChildAt(0).view<CheckBox>(R.id.checkbox).isChecked)
                dayList.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
                AppRun.settle(300)
            }
        }
        assertEquals(listOf(listOf(), listOf("1001")), store.getMultiItineraries().single { it.name == "London trip" }.poiIds)
        // and the ticked list unticked
        saveToAgain { again -> again.view<RecyclerView>(R.id.saved_itineraries).getChildAt(0).view<View>(R.id.checkbox).performClick() }
        // Unticking the list removes the POI but keeps the list, now empty.
        assertEquals(listOf<String>(), store.getSingleItineraries().single { it.name == "Weekend" }.poiIds)
    }

    @Test
    fun listsPageShowsListsAndFollowedCollectionsToDeleteUnfollowAndCopy() {
        val home = AppRun.launch()
        // The collection is followed from its deep-linked page before the Saved tab is opened, so
        // it appears under Followed collections.
        val collection = AppRun.open("https://www.city-guide.example/collection/free-museums")
        AppRun.settle(1500)
        collection.view<View>(R.id.follow_collection).performClick()
        pass()
        home.view<View>(R.id.navigation_saved).performClick()
        AppRun.settle(500)
        home.view<View>(R.id.new_list_button).performClick()
        val create = next(home)
        create.view<EditText>(R.id.name).setText("Weekend")
        menu(create, R.id.save)
        pass()
        val page = home.view<RecyclerView>(R.id.itineraries)
        // assertShows compares the whole list of visible texts in order, headings and counts
        // included.
        assertShows(listOf("Your lists", "Weekend", "0 places", "Followed collections", "Free museums", "5 places"), page)

        // There is a single followed collection, so single() finds its overflow; Make a copy asks
        // before copying.
        popup(page.all(R.id.followed_list_more).single(), R.id.make_a_copy)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        pass()
        // The copy is named with "My " before the collection's name, keeps its five places and is
        // listed first among the user's lists.
        assertShows(listOf("Your lists", "My Free museums", "5 places", "Weekend", "0 places", "Followed collections", "Free museums", "5 places"), page)

        popup(page.all(R.id.followed_list_more).single(), R.id.unfollow)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        pass()
        // After the copy, first() is My Free museums, so deleting it leaves Weekend as the only
        // list, as the store check confirms.
        popup(page.all(R.id.itinerary_more).first(), R.id.delete)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        pass()
        assertShows(listOf("Your lists", "Weekend", "0 places", "Followed collections", "You follow no collections yet."), page)
        assertEquals(listOf("Weekend"), store.getSingleItineraries().map { it.name })
    }

    @Test
    fun createListRefusesEmptyAndDuplicateNamesTakesPicksReordersRemovesAndDiscards() {
        val home = AppRun.launch()
        home.view<View>(R.id.navigation_saved).performClick()
        AppRun.settle(500)
        home.view<View>(R.id.new_list_button).performClick()
        val first = next(home)
        first.view<EditText>(R.id.name).setText("Weekend")
        menu(first, R.id.save)
        pass()

        home.view<View>(R.id.new_list_button).performClick()
        val create = next(home)
        // An empty name is refused with a one-button dialog, and the screen stays open.
        menu(create, R.id.save)
        AppRun.settle(200)
        assertEquals(listOf("Please enter a name for your list.", "OK"), shownDialogTexts(create))
        answer(create, DialogInterface.BUTTON_POSITIVE)
        // A name that differs from Weekend only in case counts as a duplicate.
        create.view<EditText>(R.id.name).setText("weekend")
        menu(create, R.id.save)
        AppRun.settle(200)
        assertEquals(listOf("You already have a list with this name.", "OK"), shownDialogTexts(create))
        answer(create, DialogInterface.BUTTON_POSITIVE)
        assertFalse(create.isFinishing)

        // Each add queues the search picker; pick() runs the picker and returns its result to this
        // screen.
        for (name in listOf("British Museum", "Tower of London", "National Gallery")) {
            menu(create, R.id.add)
            pick(create, name)
        }
        val rows = create.view<RecyclerView>(R.id.itinerary)
        assertShows(listOf("British Museum", "Tower of London", "National Gallery"), rows)
        // Moving row 0 to row 2 steps past row 1, so the first place ends up last.
        drag(rows, 0, 2)
        assertShows(listOf("Tower of London", "National Gallery", "British Museum"), rows)
        // The heart on row 0 (Tower of London after the drag) asks before removing it; the
        // positive answer removes it.
        rows.getChildAt(0).view<View>(R.id.save_toggle).performClick()
        AppRun.settle(200)
        answer(create, DialogInterface.BUTTON_POSITIVE)
        assertShows(listOf("National Gallery", "British Museum"), rows)

        // Leaving through up with unsaved changes asks to discard them; confirming finishes
        // without storing the new list, so only Weekend remains.
        up(create)
        AppRun.settle(200)
        assertTrue(shownDialogTexts(create).contains("Discard your changes?"))
        answer(create, DialogInterface.BUTTON_POSITIVE)
        pass()
        assertTrue(create.isFinishing)
        assertEquals(listOf("Weekend"), store.getSingleItineraries().map { it.name })
    }

    @Test
    fun viewListAsListAndMapRemovePlaceAndDelete() {
        val home = savedTab()
        newList(home, "Museums", "British Museum", "National Gallery")
        // The list's container row opens it; first() is the only user list here.
        home.view<RecyclerView>(R.id.itineraries).all(R.id.itinerary_container).first().performClick()
        val list = next(home)
        AppRun.settle(500)
        val pois = list.view<RecyclerView>(R.id.pois)
        assertShows(listOf("Museums", "2 places", "British Museum", "National Gallery"), pois)
        list.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppRun.settle(1000)
        // The Map tab shows one pin for each of the two places.
        assertEquals(2, pins(list))
        list.view<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        AppRun.settle(300)

        pois.all(R.id.save_toggle).first().performClick()
        AppRun.settle(200)
        assertTrue(shownDialogTexts(list).contains("Remove this place from the list?"))
        answer(list, DialogInterface.BUTTON_POSITIVE)
        pass()
        // The header count becomes singular at one place.
        assertShows(listOf("Museums", "1 place", "National Gallery"), pois)
        // the last place removed too, a tap on the header's image does nothing
        pois.all(R.id.save_toggle).first().performClick()
        AppRun.settle(200)
        answer(list, DialogInterface.BUTTON_POSITIVE)
        pass()
        // Tapping the header image with no places left must leave the screen as it was; the texts
        // below are the check.
        pois.view<View>(R.id.hero_image).view<View>(R.id.image_view).performClick()
        AppRun.settle(200)
        assertTrue(AppRun.visibleTexts(pois).containsAll(listOf("Museums", "0 places")))

        // Delete asks first; confirming finishes the screen and empties the store.
        confirm(list, R.id.delete)
        assertTrue(list.isFinishing)
        assertTrue(store.getSingleItineraries().isEmpty())
    }

    @Test
    fun editListRenamesReordersRemovesAddsAndSaves() {
        val home = savedTab()
        newList(home, "Museums", "British Museum", "National Gallery", "Tate Modern")
        home.view<RecyclerView>(R.id.itineraries).all(R.id.itinerary_container).first().performClick()
        val list = next(home)
        AppRun.settle(500)
        menu(list, R.id.edit)
        val edit = next(list)
        AppRun.settle(500)
        val rows = edit.view<RecyclerView>(R.id.itinerary)
        assertShows(listOf("British Museum", "National Gallery", "Tate Modern"), rows)

        edit.view<EditText>(R.id.name).setText("Art")
        // Row 2 moves to 0, giving Tate Modern, British Museum, National Gallery; the heart at
        // index 1 then removes British Museum.
        drag(rows, 2, 0)
        rows.all(R.id.save_toggle)[1].performClick()
        AppRun.settle(200)
        answer(edit, DialogInterface.BUTTON_POSITIVE)
        menu(edit, R.id.add)
        pick(edit, "Tower of London")
        // After Tower of London is added at the end, the edit screen shows the three places in
        // their new order.
        assertShows(listOf("Tate Modern", "National Gallery", "Tower of London"), rows)
        menu(edit, R.id.save)
        pass()
        assertTrue(edit.isFinishing)
        // The list screen shows the edited name, count and order once the edit screen has
        // finished.
        assertShows(listOf("Art", "3 places", "Tate Modern", "National Gallery", "Tower of London"), list.view(R.id.pois))
    }

    @Test
    fun followedCollectionAsListAndMapCopiedUnfollowedAndFollowedAgain() {
        val home = AppRun.launch()
        val collection = AppRun.open("https://www.city-guide.example/collection/free-museums")
        AppRun.settle(1500)
        collection.view<View>(R.id.follow_collection).performClick()
        pass()
        home.view<View>(R.id.navigation_saved).performClick()
        AppRun.settle(500)
        // The single followed collection's container opens its screen.
        home.view<RecyclerView>(R.id.itineraries).all(R.id.followed_list_container).single().performClick()
        val followed = next(home)
        AppRun.settle(1000)
        val museums = listOf("British Museum", "National Gallery", "Tate Modern", "Natural History Museum", "Science Museum")
        assertTrue(AppRun.visibleTexts(followed.window.decorView).containsAll(museums))
        followed.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        AppRun.settle(1000)
        // The map shows one pin for each of the five museums.
        assertEquals(5, pins(followed))
        followed.view<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        AppRun.settle(300)

        confirm(followed, R.id.make_a_copy)
        // The copy holds the collection's five POI ids in the collection's order.
        assertEquals(listOf("1001", "1003", "1004", "1005", "1006"), store.getSingleItineraries().single { it.name == "My Free museums" }.poiIds)
        // The follow button toggles: the first tap removes the followed list from the store, the
        // second adds it back under the collection's name.
        followed.window.decorView.all(R.id.follow_collection).single().performClick()
        pass()
        assertEquals(null, store.getFollowedListByTag("free-museums"))
        followed.window.decorView.all(R.id.follow_collection).single().performClick()
        pass()
        assertEquals("Free museums", store.getFollowedListByTag("free-museums")!!.name)
    }

    @Test
    fun itinerariesPageShowsCuratedOnesToCopyHideAndTheCopyToDelete() {
        val page = itinerariesPage(savedTab())
        val home = page.context as Activity
        // curated itineraries imported in the same millisecond may come in any order: each is a (name, days) pair
        fun curated(texts: List<String>) = texts.drop(texts.indexOf("Suggested itineraries") + 1).chunked(2).toSet()
        val shown = AppRun.visibleTexts(page)
        // With no itineraries of the user's own, the page starts with its heading, the empty text
        // and the Suggested heading; curated cards follow as name and summary pairs.
        assertEquals(listOf("Your itineraries", "You have no itineraries yet.", "Suggested itineraries"), shown.take(3))
        val all = setOf(listOf("Parks and markets", "2 days · 6 places"), listOf("Museums and galleries", "3 days · 8 places"),
            listOf("Royal London in two days", "2 days · 6 places"))
        assertEquals(all, curated(shown))
        // first is whichever curated card is on top, taken as its name and summary pair because
        // the order varies.
        val first = shown.drop(3).take(2)

        popup(page.all(R.id.curated_itinerary_more).first(), R.id.make_a_copy)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        pass()
        // The copy is named "My " plus the curated name and carries the same summary.
        assertEquals(listOf("Your itineraries", "My " + first[0], first[1]), AppRun.visibleTexts(page).take(3))
        // The summary is parsed for its place count; for example "2 days · 6 places" gives 6,
        // which must equal the POI ids across all of the copy's days.
        assertEquals(store.getMultiItineraries().single().poiIds.flatten().size, first[1].substringAfter("· ").substringBefore(" ").toInt())

        // Delete on a curated card hides that itinerary, and the second delete removes the copy.
        // The page is then back to its empty text with one suggestion fewer.
        popup(page.all(R.id.curated_itinerary_more).first(), R.id.delete)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        pass()
        popup(page.all(R.id.itinerary_more).first(), R.id.delete)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        pass()
        val after = AppRun.visibleTexts(page)
        assertEquals(listOf("Your itineraries", "You have no itineraries yet.", "Suggested itineraries"), after.take(3))
        assertEquals(all - setOf(first), curated(after))
    }

    @Test
    fun createItineraryAddsDeletesAndReordersDaysFillsADayWithTravelTimesAndSaves() {
        val create = newItineraryScreen()
        create.view<EditText>(R.id.name).setText("London trip")
        repeat(3) { menu(create, R.id.add) }
        AppRun.settle(200)
        val days = create.view<RecyclerView>(R.id.itinerary)
        // Of the three days, the middle one is deleted after its dialog, leaving two.
        days.all(R.id.delete_day)[1].performClick()
        AppRun.settle(200)
        assertTrue(shownDialogTexts(create).contains("Delete this day?"))
        answer(create, DialogInterface.BUTTON_POSITIVE)
        assertEquals(2, days.all(R.id.delete_day).size)
        // the rows below the deleted day move up: renumbered, and a tap opens the day the row shows
        assertEquals(listOf("Day 1", "Day 2"), AppRun.visibleTexts(days).filter { it.startsWith("Day") })

        // The row at index 1 after the renumbering must carry day number extra 1 in the intent it
        // starts.
        days.all(R.id.content)[1].performClick()
        val request = shadowOf(create).nextStartedActivityForResult
        assertEquals(1, request.intent.getIntExtra("args_day_number", -1))
        shadowOf(create).nextStartedActivity // the same start, in the queue of all starts
        val day = AppRun.start(request.intent)!!
        val stops = day.view<RecyclerView>(R.id.pois)
        // rowChanges is registered before the first add, so every insertion from the three picks
        // is recorded.
        val rows = rowChanges(stops)
        assertEquals(0, stops.adapter!!.itemCount)
        for (name in listOf("British Museum", "Tower of London", "National Gallery")) {
            menu(day, R.id.add)
            pick(day, name)
        }
        pass()
        // the first place is one row, each later one its travel row and its card
        assertEquals(listOf("+0,1", "+1,2", "+3,2"), rows)
        assertShows(listOf("British Museum", "20 minutes", "Tower of London", "19 minutes", "National Gallery"), stops)
        // Rows step by 2 because each later place is a travel row plus a card; moving from 4 to 2
        // swaps the last two places, giving British Museum, National Gallery, Tower of London.
        drag(stops, 4, 2, 2)
        stops.all(R.id.save_toggle)[0].performClick()
        AppRun.settle(200)
        assertTrue(shownDialogTexts(day).contains("Remove this place from the day?"))
        answer(day, DialogInterface.BUTTON_POSITIVE)
        pass()
        // Removing the first stop leaves National Gallery then Tower of London; travel-time texts
        // are filtered out since only the order matters.
        assertEquals(listOf("National Gallery", "Tower of London"), AppRun.visibleTexts(stops).filterNot { it.endsWith("minutes") })
        menu(day, R.id.save)
        pass()
        // Robolectric does not pass the day screen's result back by itself, so receiveResult hands
        // it to the create screen for the same request.
        shadowOf(create).receiveResult(request.intent, shadowOf(day).resultCode, shadowOf(day).resultIntent)
        AppRun.settle(300)

        // Day 2, the filled one, moves to the top, so the stored order is the filled day and then
        // the empty day.
        drag(days, 1, 0)
        menu(create, R.id.save)
        pass()
        assertTrue(create.isFinishing)
        assertEquals(listOf(listOf("1003", "1002"), listOf()), store.getMultiItineraries().single { it.name == "London trip" }.poiIds)
    }

    @Test
    fun curatedItineraryDaysWithTravelTimesCopiedAndHidden() {
        val page = itinerariesPage(savedTab())
        val home = page.context as Activity
        // The card is found by name because curated itineraries can come in any order.
        curatedCard(page, "Parks and markets").performClick()
        val curated = next(home)
        AppRun.settle(1000)
        assertTrue(AppRun.visibleTexts(curated.window.decorView).containsAll(listOf("Parks and markets", "Day 1", "Day 2", "3 places")))
        curated.view<RecyclerView>(R.id.itineraryList).all(R.id.content).first().performClick()
        val day = next(curated)
        AppRun.settle(1500)
        // The texts before the first stop are dropped; after that, stops alternate with the travel
        // times between them.
        assertEquals(listOf("Hyde Park", "5 minutes", "Kensington Gardens", "27 minutes", "Borough Market"),
            AppRun.visibleTexts(day.window.decorView).dropWhile { it != "Hyde Park" })
        day.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        AppRun.settle(1000)
        assertEquals(3, pins(day))

        confirm(curated, R.id.make_a_copy)
        // The copy keeps each day's POI ids in the curated order, day by day.
        assertEquals(listOf(listOf("1015", "1016", "1017"), listOf("1018", "1019", "1020")), store.getMultiItineraries().single { it.name == "My Parks and markets" }.poiIds)
        confirm(curated, R.id.unfollow)
        // Unfollow removes the curated card; drop(3) skips the headings and empty text that open
        // the page.
        assertFalse(AppRun.visibleTexts(page).drop(3).contains("Parks and markets"))
    }

    @Test
    fun viewItineraryDayAsListAndMapRemoveStopAndDelete() {
        val view = copiedItineraryScreen()
        val shown = { AppRun.visibleTexts(view.window.decorView) }
        val copy = listOf("My Parks and markets", "2 days · 6 places", "Day 1", "Day 2")
        // settleUntil waits up to 3000 ms for the copy's texts; the assertion after it reports the
        // texts if they never appear.
        AppRun.settleUntil(3000) { shown().containsAll(copy) }
        assertTrue(shown().toString(), shown().containsAll(copy))
        view.view<RecyclerView>(R.id.itineraryList).all(R.id.content).first().performClick()
        val day = next(view)
        AppRun.settle(1500)
        assertEquals(listOf("Hyde Park", "5 minutes", "Kensington Gardens", "27 minutes", "Borough Market"),
            AppRun.visibleTexts(day.window.decorView).dropWhile { it != "Hyde Park" })
        day.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        AppRun.settle(1000)
        assertEquals(3, pins(day))
        day.view<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        AppRun.settle(300)

        day.window.decorView.all(R.id.save_toggle).first().performClick()
        AppRun.settle(200)
        answer(day, DialogInterface.BUTTON_POSITIVE)
        pass()
        // With Hyde Park removed, the day starts at Kensington Gardens and the travel time to the
        // next stop remains.
        assertEquals(listOf("Kensington Gardens", "27 minutes", "Borough Market"), AppRun.visibleTexts(day.window.decorView).dropWhile { it != "Kensington Gardens" })
        // The itinerary screen behind it updates too: 6 places becomes 5, and the first day shows
        // 2.
        assertTrue(AppRun.visibleTexts(view.window.decorView).containsAll(listOf("2 days · 5 places", "2 places")))

        confirm(view, R.id.delete)
        assertTrue(view.isFinishing)
        assertTrue(store.getMultiItineraries().isEmpty())
    }

    @Test
    fun editItineraryRenamesAddsAndReordersDaysAndSaves() {
        val view = copiedItineraryScreen()
        menu(view, R.id.edit)
        val edit = next(view)
        AppRun.settle(800)
        edit.view<EditText>(R.id.itin_name).setText("Green weekend")
        menu(edit, R.id.add)
        AppRun.settle(200)
        val days = edit.view<RecyclerView>(R.id.recyclerView)
        // The added third day starts with 0 places.
        assertShows(listOf("Day 1", "3 places", "Day 2", "3 places", "Day 3", "0 places"), days)
        // the new day's editor takes a first place and gives it back: one row each way
        days.all(R.id.content)[2].performClick()
        val dayEditor = AppRun.start(shadowOf(edit).nextStartedActivityForResult.intent)!!
        shadowOf(edit).nextStartedActivity // the same start, in the queue of all starts
        val stops = dayEditor.view<RecyclerView>(R.id.pois_recycler_view)
        val rows = rowChanges(stops)
        menu(dayEditor, R.id.add)
        pick(dayEditor, "British Museum")
        stops.all(R.id.save_toggle).single().performClick()
        AppRun.settle(200)
        answer(dayEditor, DialogInterface.BUTTON_POSITIVE)
        // One insertion and one removal, both at row 0 with one row, because a single place has no
        // travel row.
        assertEquals(listOf("+0,1", "-0,1"), rows)
        assertEquals(0, stops.adapter!!.itemCount)
        // Day 2 moves to the top, so the saved order is day 2's ids, then day 1's, then the empty
        // day.
        drag(days, 1, 0)
        menu(edit, R.id.save)
        pass()
        assertTrue(edit.isFinishing)
        // The rename and the reordered days are stored together by the one save.
        assertEquals(listOf(listOf("1018", "1019", "1020"), listOf("1015", "1016", "1017"), listOf()), store.getMultiItineraries().single { it.name == "Green weekend" }.poiIds)
        assertTrue(AppRun.visibleTexts(view.window.decorView).containsAll(listOf("Green weekend", "3 days · 6 places", "Day 3", "0 places")))
    }

    @Test
    fun editedItineraryDeletesTheDayTappedAfterAReorder() {
        val view = copiedItineraryScreen()
        menu(view, R.id.edit)
        val edit = next(view)
        AppRun.settle(800)
        val days = edit.view<RecyclerView>(R.id.recyclerView)
        drag(days, 1, 0)
        // After the drag, the holder at adapter position 0 is the former day 2; its delete must
        // remove that day, which leaves only day 1's ids.
        days.findViewHolderForAdapterPosition(0)!!.itemView.view<View>(R.id.delete_day).performClick()
        AppRun.settle(200)
        answer(edit, DialogInterface.BUTTON_POSITIVE)
        menu(edit, R.id.save)
        pass()
        assertEquals(listOf(listOf("1015", "1016", "1017")), store.getMultiItineraries().single { it.name == "My Parks and markets" }.poiIds)
    }

    @Test
    fun downloadsOfflineMapWithNotificationsOpeningSavedTabAndDeletesIt() {
        val home = savedTab()
        menu(home, R.id.download)
        AppRun.settle(300)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        AppRun.settle(300)
        val app = RuntimeEnvironment.getApplication()
        // The download is scheduled with JobScheduler; only a pending job with id 22122 is
        // checked.
        assertTrue(app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.any { it.id == 22122 })
        // the job the system then runs: the service's work, through the Mapbox stand-in's offline manager
        val service = Robolectric.buildService(SavedDownloadService::class.java).create().get()
        // onHandleWork is not public, so it is called by reflection with an empty intent, and the
        // job's work runs on the test thread.
        SavedDownloadService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, Intent())
        AppRun.settle(2000)
        // The main looper's clock moves 5 s so delayed progress and completion work posted there
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        AppRun.settle(500)

        val complete = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications
            .single { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "Download complete" }
        // The completion notification's intent must open the launcher with tab position 2.
        assertEquals(2, shadowOf(complete.contentIntent).savedIntent.getIntExtra("args_tab_fragment_position", -1))
        val toolbar = (home as BaseToolbarActivity).toolbar
        // The first toolbar item becomes the delete item once a map is stored, and turns back
        // after the deletion.
        assertEquals("Delete offline map", toolbar.menu.getItem(0).title)

        menu(home, R.id.delete_offline_map)
        AppRun.settle(300)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        pass()
        assertEquals("Download map", toolbar.menu.getItem(0).title)
    }

    /** The user's itinerary screen, for a copy of the first curated itinerary made on the Itineraries page. */
    private fun copiedItineraryScreen(): Activity {
        val page = itinerariesPage(savedTab())
        val home = page.context as Activity
        // Make a copy on the Parks and markets card creates the user's copy.
        popup(curatedCard(page, "Parks and markets").view(R.id.curated_itinerary_more), R.id.make_a_copy)
        answer(home, DialogInterface.BUTTON_POSITIVE)
        pass()
        // The copy is the only user itinerary, so its container is the first.
        page.all(R.id.itinerary_container).first().performClick()
        return next(home).also { AppRun.settle(1000) }
    }

    @Test
    fun newItineraryRefusesAnEmptyNameAndOneThatExistsInAnyCase() {
        val first = newItineraryScreen()
        first.view<EditText>(R.id.name).setText("London trip")
        menu(first, R.id.save)
        pass()
        // Save to stays open after the first itinerary is saved; openedFrom lets this test go back
        // to it.
        val saveTo = openedFrom!!
        saveTo.view<View>(R.id.new_itinerary).performClick()
        val create = next(saveTo)
        AppRun.settle(300)
        menu(create, R.id.save)
        AppRun.settle(200)
        assertEquals(listOf("Please enter a name for your itinerary.", "OK"), shownDialogTexts(create))
        answer(create, DialogInterface.BUTTON_POSITIVE)
        // An all-caps version of an existing name counts as the same name.
        create.view<EditText>(R.id.name).setText("LONDON TRIP")
        menu(create, R.id.save)
        AppRun.settle(200)
        assertEquals(listOf("You already have an itinerary with this name.", "OK"), shownDialogTexts(create))
        assertFalse(create.isFinishing)
        // Neither refused save added an itinerary.
        assertEquals(1, store.getMultiItineraries().size)
    }

    /**
     * Set only by newItineraryScreen; it stays null until that has run.
     */
    private var openedFrom: Activity? = null

    /** The new-itinerary screen, as Save to's Itineraries page opens it from a POI's heart. */
    private fun newItineraryScreen(): Activity {
        AppRun.launch()
        val poiScreen = AppRun.open("https://www.city-guide.example/poi/1001")
        AppRun.settle(1500)
        poiScreen.view<View>(R.id.save_toggle).performClick()
        val saveTo = next(poiScreen)
        saveTo.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        AppRun.settle(300)
        saveTo.view<View>(R.id.new_itinerary).performClick()
        openedFrom = saveTo
        return next(saveTo)
    }

    private fun itinerariesPage(home: Activity): RecyclerView {
        // Tab 1 of the Saved tabs is the Itineraries page, and its list is what the callers work
        // with.
        home.view<TabLayout>(R.id.fragment_saved_tabs).getTabAt(1)!!.select()
        AppRun.settle(500)
        return home.view(R.id.rvItineraries)
    }

    /** The pins the map shows (the Mapbox stand-in draws each symbol as an ImageView on the map). */
    private fun pins(screen: Activity): Int {
        // Only MapViews that are shown are searched, so a hidden map on another tab adds no pins.
        fun find(v: View): List<View> = if (v is MapView && v.isShown) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList()
        // Every ImageView under the map counts, at any depth.
        fun images(v: View): Int = if (v is ImageView) 1 else (v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { images(g.getChildAt(it)) } } ?: 0
        return find(screen.window.decorView).sumOf { images(it) }
    }

    /** The Saved tab, from the launcher. */
    private fun savedTab(): Activity {
        val home = AppRun.launch()
        home.view<View>(R.id.navigation_saved).performClick()
        AppRun.settle(1500)
        return home
    }

    /** A list made on the Lists page, its places picked through search. */
    private fun newList(home: Activity, name: String, vararg places: String) {
        home.view<View>(R.id.new_list_button).performClick()
        val create = next(home)
        create.view<EditText>(R.id.name).setText(name)
        for (place in places) {
            menu(create, R.id.add)
            pick(create, place)
        }
        menu(create, R.id.save)
        pass()
    }

    /** A curated itinerary's card on the Itineraries page; imported in the same millisecond, they come in any order. */
    private fun curatedCard(page: RecyclerView, name: String): View =
        page.all(R.id.curated_itinerary_container).first { AppRun.visibleTexts(it).contains(name) }

    /** The view's visible texts, once they are [expected] or the wait for the store and the server is over. */
    private fun assertShows(expected: List<String>, view: View) {
        // Waits up to 5000 ms for an exact match, then asserts, so a failure shows the last texts.
        AppRun.settleUntil(5000) { AppRun.visibleTexts(view) == expected }
        assertEquals(expected, AppRun.visibleTexts(view))
    }

    /**
     * The !! turns a missing id into an immediate NullPointerException at the lookup.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

    /**
     * The search is depth-first with the view itself before its children, so results follow the
     * layout tree; first() and index lookups rely on that order.
     */
    private fun View.all(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: emptyList())

    /** Opens a row's overflow and picks an item of it. */
    private fun popup(anchor: View, itemId: Int) {
        anchor.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The item's listener is called directly through the shadow instead of clicking a row of
        // the popup.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        AppRun.settle(200)
    }

    /** The toolbar's navigation (up) button, as tapped. */
    private fun up(screen: Activity) {
        // The up button is taken as the first ImageButton child of the toolbar.
        val toolbar = (screen as BaseToolbarActivity).toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().first().performClick()
    }

    /** Picks a POI through search's picker, as the screen's add item opened it. */
    private fun pick(screen: Activity, name: String) {
        // The start is taken from the for-result queue, so the picker's result can be returned to
        // the same request.
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).nextStartedActivity // the same start, in the queue of all starts
        val search = AppRun.start(request.intent)!!
        search.view<EditText>(R.id.activity_search_query_edit_text).setText(name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        AppRun.settle(1500)
        val results = search.view<RecyclerView>(R.id.activity_search_recycler_view)
        // Only the first card whose texts include the name is tapped, so a query that matches
        // several places still picks that one.
        results.all(R.id.search_card_view).first { name in AppRun.visibleTexts(it) }.performClick()
        shadowOf(screen).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        AppRun.settle(200)
    }

    /** Drags a row to another place through the list's ItemTouchHelper callback, one row at a time as a
     * long-press drag passes them. */
    private fun drag(list: RecyclerView, from: Int, to: Int, rows: Int = 1) {
        // Exactly one ItemTouchHelper must be attached to the list; single() throws otherwise.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The callback is a private field of ItemTouchHelper and is read by reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // rows sets the step: 1 for plain lists, 2 where each card has a travel row. from and to
        // must differ by a multiple of it, or the loop never lands on to.
        val step = if (to > from) rows else -rows
        var at = from
        while (at != to) {
            // Each step moves the row at `at` onto its neighbour one step on; both view holders
            // must be laid out at that moment.
            callback.onMove(list, list.findViewHolderForAdapterPosition(at)!!, list.findViewHolderForAdapterPosition(at + step)!!)
            at += step
            // The looper advances after each move so posted work runs before the next view holder
            // lookup.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        AppRun.settle(200)
    }

    /** The row insertions and removals a list's adapter reports, as "+start,count" and "-start,count". */
    private fun rowChanges(list: RecyclerView) = mutableListOf<String>().also { seen ->
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // For example, two rows inserted at position 3 are recorded as "+3,2".
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { seen += "+$positionStart,$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { seen += "-$positionStart,$itemCount" }
        })
    }

    /**
     * Dialogs shown from child fragments are included, one level deep, and only dialogs that are
     * showing count.
     */
    private fun shownDialogTexts(screen: Activity): List<String> =
        (screen as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }.flatMap { AppRun.visibleTexts(it.dialog!!.window!!.decorView) }

    /** Taps a button of the alert dialog on screen. */
    private fun answer(screen: Activity, button: Int) {
        // last picks the most recently added showing dialog, the one on top; the app's dialogs may
        // be either AlertDialog class, so both are tried below.
        val dialog = (screen as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog
        (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(button)?.performClick() ?: (dialog as android.app.AlertDialog).getButton(button).performClick()
        AppRun.settle(200)
    }

    /** The activity the screen started, as a user reaches it. */
    private fun next(from: Activity): Activity = AppRun.follow(shadowOf(from).nextStartedActivity, 0)

    /** A toolbar menu item, as tapped. */
    private fun menu(screen: Activity, id: Int) = (screen as BaseToolbarActivity).toolbar.menu.performIdentifierAction(id, 0)

    /** Picks a toolbar item that asks first, confirms its dialog and lets the change pass. */
    private fun confirm(screen: Activity, id: Int) {
        // The item asks first; its confirmation dialog is given time to show before it is
        // answered.
        menu(screen, id)
        AppRun.settle(200)
        answer(screen, DialogInterface.BUTTON_POSITIVE)
        pass()
    }

    /**
     * Returns the first dialog fragment of type T in the activity or one level down, and throws if
     * there is none.
     */
    private inline fun <reified T : DialogFragment> dialog(screen: Activity): T {
        val fragments = (screen as FragmentActivity).supportFragmentManager.fragments
        return (fragments + fragments.flatMap { it.childFragmentManager.fragments }).filterIsInstance<T>().first()
    }

    /** Lets background work answer, then the 500 ms the store waits before it broadcasts a change. */
    private fun pass() {
        // Settle first, then move the looper 600 ms, past the store's 500 ms delay, then settle
        // again for whatever the broadcast started.
        AppRun.settle(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        AppRun.settle(600)
    }
}
