/*
 * Stores and reads the app's local data through one database session: saved POIs with their
 * offers, dates, prices, images and buttons, single-day and multi-day itineraries, curated
 * itineraries, followed lists, themes, app versions, search history and screen-view counts.
 * Itineraries keep only POI ids as strings, and readers resolve each id against the saved POI
 * table, dropping ids with no row. The delete and remove methods scan every other itinerary before
 * calling removePoi, so a POI row is kept while any other itinerary still lists it. Curated
 * itineraries and followed lists keep their POIs as Gson JSON strings that are parsed again on
 * every read. Writes that change itineraries or followed lists post a local broadcast half a
 * second later on the main looper; favourite changes broadcast at once.
 */
package guide.storage

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.database.migration.MigratingOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evritra.londonguide.core.models.app.AppVersion
import com.evritra.londonguide.core.models.app.AppVersionDao
import com.evritra.londonguide.core.models.app.CuratedItinerary
import com.evritra.londonguide.core.models.app.CuratedItineraryDao
import com.evritra.londonguide.core.models.app.CuratedItineraryImport
import com.evritra.londonguide.core.models.app.DaoMaster
import com.evritra.londonguide.core.models.app.DaoSession
import com.evritra.londonguide.core.models.app.FollowedList
import com.evritra.londonguide.core.models.app.FollowedListDao
import com.evritra.londonguide.core.models.app.Itinerary
import com.evritra.londonguide.core.models.app.ItineraryDao
import com.evritra.londonguide.core.models.app.MultiItinerary
import com.evritra.londonguide.core.models.app.MultiItineraryDao
import com.evritra.londonguide.core.models.app.ScreenView
import com.evritra.londonguide.core.models.app.ScreenViewDao
import com.evritra.londonguide.core.models.app.Search
import com.evritra.londonguide.core.models.app.SearchDao
import com.evritra.londonguide.core.models.app.SearchQuery
import com.evritra.londonguide.core.models.app.SearchQueryDao
import com.evritra.londonguide.core.models.app.TflLineDao
import com.evritra.londonguide.core.models.app.Theme
import com.evritra.londonguide.core.models.app.ThemeDao
import com.evritra.londonguide.core.models.network.Button
import com.evritra.londonguide.core.models.network.ButtonDao
import com.evritra.londonguide.core.models.network.Collection
import com.evritra.londonguide.core.models.network.Dates
import com.evritra.londonguide.core.models.network.DatesDao
import com.evritra.londonguide.core.models.network.Image
import com.evritra.londonguide.core.models.network.ImageDao
import com.evritra.londonguide.core.models.network.Offer
import com.evritra.londonguide.core.models.network.OfferDao
import com.evritra.londonguide.core.models.network.Poi
import com.evritra.londonguide.core.models.network.PoiDao
import com.evritra.londonguide.core.models.network.Price
import com.evritra.londonguide.core.models.network.PriceDao
import logging.Logger
import java.util.Calendar

/**
 * Each instance opens the database in its constructor and keeps one session for its whole life.
 * All queries and writes run on the calling thread; only itinerary notifications are deferred.
 */
class LocalDataStore(context: Context) {

    companion object {
        /**
         * Tag for Logger calls, taken from the class's canonical name.
         */
        private val TAG = LocalDataStore::class.java.canonicalName
    }

    /**
     * The application context is kept rather than the one passed in, so the store does not hold on
     * to a shorter-lived context such as an Activity. It is used only to reach
     * LocalBroadcastManager.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Set once in init and shared by every query and write below; each typed DAO comes from this
     * session.
     */
    private val daoSession: DaoSession

    init {
        // getWritableDatabase runs inside the constructor, so building a LocalDataStore does disk
        // work on the calling thread, and a failure to open the database is thrown from here.
        val sqlHelper = MigratingOpenHelper(context.applicationContext, "visit_london_database.db")
        val db = sqlHelper.getWritableDatabase()
        val daoMaster = DaoMaster(db)
        daoSession = daoMaster.newSession()
    }

    /**
     * Broadcasts the multi-itinerary change with the ids as an ArrayList extra under
     * "itinerary_ids". Callers pass an empty list after inserts and deletes, and the edited ids
     * after updates, so receivers cannot rely on a non-empty list.
     */
    private fun notifyMultiItinerariesUpdated(itineraryIds: ArrayList<Long>) {
        Logger.forTag(TAG).log("Sending notification because multi itineraries were updated")

        val intent = Intent("multi_itineraries_updated_event")
        intent.putExtra("itinerary_ids", itineraryIds)
        val localBroadcastManager = LocalBroadcastManager.getInstance(appContext.applicationContext)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Same as notifyMultiItinerariesUpdated but under the single-itinerary action;
     * saveFollowedList and deleteFollowedList also send this one, with an empty id list.
     */
    private fun notifySingleItinerariesUpdated(itineraryIds: ArrayList<Long>) {
        Logger.forTag(TAG).log("Sending notification because single itineraries were updated")

        val intent = Intent("single_itineraries_updated_event")
        intent.putExtra("itinerary_ids", itineraryIds)
        val localBroadcastManager = LocalBroadcastManager.getInstance(appContext.applicationContext)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Unlike the itinerary notices, this is sent straight away rather than through a delayed
     * Handler post. removePoi sends it with false and savePoi with true, so re-saving a POI
     * produces a false notice followed by a true one.
     */
    private fun notifyPoiFavourited(poiId: Long, isFavourited: Boolean) {
        Logger.forTag(TAG).log("Sending notification because POIs were updated")

        val intent = Intent("favourite_event")
        intent.putExtra("favourited_poi_id", poiId)
        intent.putExtra("favourited", isFavourited)
        val localBroadcastManager = LocalBroadcastManager.getInstance(appContext.applicationContext)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Like the other find helpers, this caps the query at one row and turns an empty result into
     * null. If several rows share the version, whichever the query returns first wins.
     */
    private fun findAppVersion(version: Long): AppVersion? {
        val query = daoSession.appVersionDao.queryBuilder()
                .where(AppVersionDao.Properties.Version.eq(version))
                .limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    private fun findThemeByName(name: String): Theme? {
        val query = daoSession.themeDao.queryBuilder()
                .where(ThemeDao.Properties.Name.eq(name))
                .limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * Its only caller is deleteThemesNotIn, which checks every theme, so the ascending order has
     * no effect on that result.
     */
    private fun getAllThemesSorted(): List<Theme> {
        val query = daoSession.themeDao.queryBuilder()
                .orderAsc(ThemeDao.Properties.Name)
        return query.list()
    }

    /**
     * Every non-null field of the image adds an equality condition, and the conditions are
     * combined, while null fields add none. For example, an image with only url "a" set matches
     * any row for this POI with url "a", whatever its gifUrl or caption.
     */
    private fun findMatchingImage(poiId: Long, image: Image): Image? {
        val query = daoSession.imageDao.queryBuilder()
                .where(ImageDao.Properties.PoiId.eq(poiId))
        if (image.url != null) query.where(ImageDao.Properties.Url.eq(image.url))
        if (image.gifUrl != null) query.where(ImageDao.Properties.GifUrl.eq(image.gifUrl))
        if (image.caption != null) query.where(ImageDao.Properties.Caption.eq(image.caption))
        query.limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * Matches on poiId plus each non-null field of the price. A price with currencyCode "GBP" and
     * from 10 but null to, label and type matches any row for the POI with those two values, so a
     * looser incoming price can match and update a row that differs in the unset fields.
     */
    private fun findMatchingPrice(poiId: Long, price: Price): Price? {
        val query = daoSession.priceDao.queryBuilder()
                .where(PriceDao.Properties.PoiId.eq(poiId))
        if (price.currencyCode != null) query.where(PriceDao.Properties.CurrencyCode.eq(price.currencyCode))
        if (price.from != null) query.where(PriceDao.Properties.From.eq(price.from))
        if (price.to != null) query.where(PriceDao.Properties.To.eq(price.to))
        if (price.label != null) query.where(PriceDao.Properties.Label.eq(price.label))
        if (price.type != null) query.where(PriceDao.Properties.Type.eq(price.type))
        query.limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * bookingType is compared by its enum name, so that column holds the name string rather than
     * an ordinal.
     */
    private fun findMatchingButton(poiId: Long, button: Button): Button? {
        val query = daoSession.buttonDao.queryBuilder()
                .where(ButtonDao.Properties.PoiId.eq(poiId))
        if (button.bookingType != null) query.where(ButtonDao.Properties.BookingType.eq(button.bookingType!!.name))
        if (button.bookingText != null) query.where(ButtonDao.Properties.BookingText.eq(button.bookingText))
        if (button.bookingUrl != null) query.where(ButtonDao.Properties.BookingUrl.eq(button.bookingUrl))
        if (button.usp != null) query.where(ButtonDao.Properties.Usp.eq(button.usp))
        query.limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * Returns the first offer row for the POI; savePoi keeps at most one per POI by updating it
     * when found.
     */
    private fun findOffer(poiId: Long): Offer? {
        val query = daoSession.offerDao.queryBuilder()
                .where(OfferDao.Properties.PoiId.eq(poiId))
                .limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * Dates follow the same rule as offers: looked up by poiId, one row expected per POI.
     */
    private fun findDates(poiId: Long): Dates? {
        val query = daoSession.datesDao.queryBuilder()
                .where(DatesDao.Properties.PoiId.eq(poiId))
                .limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * Goes through getFollowedLists, so every list's JSON is parsed and each POI's saved state is
     * queried just to collect the codes. Codes come out newest lastUpdated first, and a list with
     * a null tagCode throws at the non-null assertion.
     */
    fun getFollowedTagCodes(): List<String> {
        val tagCodes = ArrayList<String>()
        val followedLists = getFollowedLists()
        followedLists.forEach {
            tagCodes.add(it.tagCode!!)
        }
        return tagCodes
    }

    /**
     * Filters on the PoiId column, the POI's own id, not on the row's primary key; getPoi and
     * savePoi rely on this.
     */
    fun getPoiById(id: Long): Poi? {
        val query = daoSession.poiDao.queryBuilder()
                .where(PoiDao.Properties.PoiId.eq(id))
                .limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * Removes every app version row with no condition.
     */
    fun clearAppVersions() {
        daoSession.appVersionDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * Any stored theme whose name is not in themeNames is deleted by name. With stored themes A, B
     * and C and themeNames [A, C], only B is removed; an empty list deletes all of them. A stored
     * theme with a null name throws at the non-null assertion.
     */
    fun deleteThemesNotIn(themeNames: List<String>) {
        val allThemes = getAllThemesSorted()
        for (theme in allThemes) {
            if (!themeNames.contains(theme.name)) {
                deleteThemeByName(theme.name!!)
            }
        }
    }

    /**
     * Works as an upsert keyed on version number: a new version is inserted, an existing one is
     * replaced by the merge AppVersion.update returns. Each insert is visible to the next lookup,
     * so if the input has version 5 twice, the first is inserted and the second updates it.
     */
    fun saveAppVersions(appVersions: List<AppVersion>) {
        for (appVersion in appVersions) {
            val savedAppVersion = findAppVersion(appVersion.version)
            if (savedAppVersion == null) {
                daoSession.appVersionDao.insert(appVersion)
            } else {
                daoSession.appVersionDao.update(AppVersion.update(savedAppVersion, appVersion))
            }
        }
    }

    /**
     * Upsert keyed on theme name, same pattern as saveAppVersions; a theme with a null name throws
     * before any write for it.
     */
    fun saveThemes(themes: List<Theme>) {
        for (theme in themes) {
            val savedTheme = findThemeByName(theme.name!!)
            if (savedTheme == null) {
                daoSession.themeDao.insert(theme)
            } else {
                daoSession.themeDao.update(Theme.update(savedTheme, theme))
            }
        }
    }

    /**
     * First view of a screen inserts a row with count 1; later views read the row, add 1 and write
     * it back, so the third call leaves numberOfViews at 3.
     */
    fun recordScreenView(screenName: String) {
        val savedScreenView = getScreenView(screenName)

        if (savedScreenView == null) {
            val screenView = ScreenView()
            screenView.screenName = screenName
            screenView.numberOfViews = 1
            daoSession.screenViewDao.insert(screenView)
        } else {
            savedScreenView.numberOfViews = savedScreenView.numberOfViews!! + 1
            daoSession.screenViewDao.update(savedScreenView)
        }
    }

    /**
     * Counts queries in their own SearchQuery table, separate from the Search table that
     * recordSearchTerm and getSearchTerms use.
     */
    fun recordSearchQuery(searchQuery: String) {
        val savedSearchQuery = getSearchQuery(searchQuery)

        if (savedSearchQuery == null) {
            val searchQueryModel = SearchQuery()
            searchQueryModel.searchQuery = searchQuery
            searchQueryModel.numberOfTimesSearchedFor = 1
            daoSession.searchQueryDao.insert(searchQueryModel)
        } else {
            savedSearchQuery.numberOfTimesSearchedFor = savedSearchQuery.numberOfTimesSearchedFor!! + 1
            daoSession.searchQueryDao.update(savedSearchQuery)
        }
    }

    fun getScreenView(screenName: String): ScreenView? {
        val query = daoSession.screenViewDao.queryBuilder()
                .where(ScreenViewDao.Properties.ScreenName.eq(screenName))
                .limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * Exact, case-sensitive match on the stored query text, as the database compares it.
     */
    fun getSearchQuery(searchQuery: String): SearchQuery? {
        val query = daoSession.searchQueryDao.queryBuilder()
                .where(SearchQueryDao.Properties.SearchQuery.eq(searchQuery))
                .limit(1)

        val results = query.list()
        return if (results == null || results.isEmpty()) null else results[0]
    }

    /**
     * Returns curated itineraries not marked deleted, most recently updated first. For each row
     * the poisValues JSON is parsed into days of POIs, each POI's isSaved is set by a count query
     * on the POI table, and numberOfPois is the sum of day sizes: days [[a, b], [c]] give 3. The
     * returned list is the query result with these fields filled in.
     */
    fun getCuratedItineraries(): List<CuratedItinerary> {
        val results = daoSession.curatedItineraryDao.queryBuilder()
                .where(CuratedItineraryDao.Properties.Deleted.eq(false))
                .orderDesc(CuratedItineraryDao.Properties.LastUpdated)
                .list()

        if (results != null && !results.isEmpty()) {
            for (itinerary in results) {
                // The anonymous TypeToken subclass carries the full List<List<Poi>> type to Gson,
                // which a plain class literal could not. A null poisValues would give a null
                // result and fail in the loop below.
                val poiDays = Gson().fromJson<List<List<Poi>>>(itinerary.poisValues, object : TypeToken<List<List<Poi>>>(){}.type)
                var totalPois = 0
                for (day in poiDays) {
                    for (poi in day) {
                        val poiId = poi.poiId!!
                        poi.isSaved = isPoiSaved(poiId)
                    }
                    totalPois += day.size
                }
                itinerary.numberOfPois = totalPois
                itinerary.pois = poiDays
            }
            return results
        }
        return emptyList()
    }

    /**
     * Matches the row's primary key Id, not the CuratedItineraryId column that hasCuratedItinerary
     * and deleteCuratedItinerary use, and it does not filter out rows marked deleted. Parsing and
     * counting are the same as in getCuratedItineraries.
     */
    fun getCuratedItineraryById(curatedItineraryId: Long): CuratedItinerary? {
        val query = daoSession.curatedItineraryDao.queryBuilder().where(CuratedItineraryDao.Properties.Id.eq(curatedItineraryId))

        val results = query.list()
        return if (results == null || results.isEmpty()) {
            null
        } else {
            val result = results[0]

            val poiDays = Gson().fromJson<List<List<Poi>>>(result.poisValues, object : TypeToken<List<List<Poi>>>(){}.type)
            var totalPois = 0
            for (day in poiDays) {
                for (poi in day) {
                    val poiId = poi.poiId!!
                    poi.isSaved = isPoiSaved(poiId)
                }
                totalPois += day.size
            }
            result.numberOfPois = totalPois
            result.pois = poiDays
            result
        }
    }

    /**
     * Followed lists come back newest lastUpdated first. Each list's collection is parsed from
     * JSON and always marked saved, since it is followed; its POIs are parsed separately and each
     * gets isSaved from the POI table. The Gson instance is reused for every list.
     */
    fun getFollowedLists(): List<FollowedList> {
        val query = daoSession.followedListDao.queryBuilder()
                .orderDesc(FollowedListDao.Properties.LastUpdated)
                .list()

        if (query != null && !query.isEmpty()) {
            val gson = Gson()
            for (list in query) {
                val collection = gson.fromJson<Collection>(list.collectionValue, object : TypeToken<Collection>(){}.type)
                collection.isSaved = true
                list.collection = collection
                list.pois = gson.fromJson<List<Poi>>(list.poisValue, object : TypeToken<List<Poi>>(){}.type)
                for (poi in list.pois) {
                    val poiId = poi.poiId!!
                    poi.isSaved = isPoiSaved(poiId)
                }
            }
            return query
        }
        return emptyList()
    }

    /**
     * Takes the first list with this tag code, or null, and fills collection and POIs the same way
     * as getFollowedLists.
     */
    fun getFollowedListByTag(tagCode: String): FollowedList? {
        val stateQuery = daoSession.followedListDao.queryBuilder()
                .where(FollowedListDao.Properties.TagCode.eq(tagCode))
                .list()

        val followedList = if (stateQuery == null || stateQuery.isEmpty()) null else stateQuery[0]

        if (followedList != null) {
            val gson = Gson()
            val collection = gson.fromJson<Collection>(followedList.collectionValue, object : TypeToken<Collection>(){}.type)
            collection.isSaved = true
            followedList.collection = collection
            followedList.pois = gson.fromJson<List<Poi>>(followedList.poisValue, object : TypeToken<List<Poi>>(){}.type)
            for (poi in followedList.pois) {
                val poiId = poi.poiId!!
                poi.isSaved = isPoiSaved(poiId)
            }
        }

        return followedList
    }

    /**
     * Upsert keyed on tag code. The update path builds a FollowedList without a tagCode and hands
     * both objects to FollowedList.update, whose result is written back. In both paths the
     * single-itinerary event is posted with no ids.
     */
    fun saveFollowedList(tagCode: String,
                         name: String,
                         poiIds: MutableList<String>,
                         collectionValue: String,
                         poisValue: String,
                         lastUpdated: Long) {

        if (!hasFollowedList(tagCode)) {
            val followedList = FollowedList()
            followedList.tagCode = tagCode
            followedList.name = name
            followedList.poiIds = poiIds
            followedList.collectionValue = collectionValue
            followedList.poisValue = poisValue
            followedList.lastUpdated = lastUpdated
            daoSession.followedListDao.insert(followedList)
        } else {
            val oldFollowedList = getFollowedListByTag(tagCode)
            if (oldFollowedList != null) {
                val newFollowedList = FollowedList()
                newFollowedList.name = name
                newFollowedList.poiIds = poiIds
                newFollowedList.collectionValue = collectionValue
                newFollowedList.poisValue = poisValue
                newFollowedList.lastUpdated = lastUpdated
                daoSession.followedListDao.update(FollowedList.update(oldFollowedList, newFollowedList))
            }
        }

        postSingleItinerariesUpdated(ArrayList())
    }

    /**
     * Each multi itinerary stores days as lists of POI id strings. Each id is resolved through
     * getPoi; ids with no saved POI row are dropped and not counted. For example, days [["1","2"],
     * ["3"]] with POI 2 missing become [[P1], [P3]] and numberOfPois 2. Found POIs are marked
     * saved because they came from the saved table.
     */
    fun getMultiItineraries(withPois: Boolean = false, withDetails: Boolean = false): List<MultiItinerary> {
        val query = daoSession.multiItineraryDao.queryBuilder()
                .orderDesc(MultiItineraryDao.Properties.LastUpdated)
                .list()

        if (query != null && !query.isEmpty()) {
            for (itinerary in query) {
                var totalPois = 0
                val poiDays: ArrayList<List<Poi>> = ArrayList()
                for (poiDay in itinerary.poiIds) {
                    val pois = ArrayList<Poi>()
                    for (poiId in poiDay) {
                        val poi = getPoi(poiId.toLong())
                        if (poi != null) {
                            poi.isSaved = true
                            pois.add(poi)
                        }
                    }
                    totalPois += pois.size
                    poiDays.add(pois)
                }
                if (itinerary.pois == null) itinerary.pois = ArrayList()
                itinerary.pois = poiDays
                itinerary.numberOfPois = totalPois
            }
            return query
        }
        return emptyList()
    }

    /**
     * Same resolution as getMultiItineraries for one row looked up by primary key; null when no
     * row has that id.
     */
    fun getMultiItinerary(multiItineraryId: Long): MultiItinerary? {
        val query = daoSession.multiItineraryDao.queryBuilder()
                .where(MultiItineraryDao.Properties.Id.eq(multiItineraryId))
                .list()

        return if (query == null || query.isEmpty()) {
            null
        } else {
            val itinerary = query[0]

            var totalPois = 0
            val poiDays: ArrayList<List<Poi>> = ArrayList()
            for (poiDay in itinerary.poiIds) {
                val pois = ArrayList<Poi>()
                for (poiId in poiDay) {
                    val poi = getPoi(poiId.toLong())
                    if (poi != null) {
                        poi.isSaved = true
                        pois.add(poi)
                    }
                }
                totalPois += pois.size
                poiDays.add(pois)
            }
            if (itinerary.pois == null) itinerary.pois = ArrayList()
            itinerary.pois = poiDays
            itinerary.numberOfPois = totalPois

            itinerary
        }
    }

    /**
     * Resolves each itinerary's POI ids the same way as the multi version but does not set
     * numberOfPois; missing POIs are skipped.
     */
    fun getSingleItineraries(withPois: Boolean = false, withDetails: Boolean = false): List<Itinerary> {
        val query = daoSession.itineraryDao.queryBuilder()
                .orderDesc(ItineraryDao.Properties.LastUpdated)
                .list()

        if (query != null && !query.isEmpty()) {
            for (itinerary in query) {
                val pois = ArrayList<Poi>()
                for (poiId in itinerary.poiIds) {
                    val poi = getPoi(poiId.toLong())
                    if (poi != null) {
                        poi.isSaved = true
                        pois.add(poi)
                    }
                }
                itinerary.pois = pois
            }
            return query
        }
        return emptyList()
    }

    /**
     * Single-itinerary lookup by primary key with the same POI resolution; null when the id is
     * unknown.
     */
    fun getSingleItinerary(itineraryId: Long): Itinerary? {
        val query = daoSession.itineraryDao.queryBuilder().where(ItineraryDao.Properties.Id.eq(itineraryId))

        val results = query.list()
        return if (results == null || results.isEmpty()) {
            null
        } else {
            val itinerary = results[0]
            val pois = ArrayList<Poi>()
            for (poiId in itinerary.poiIds) {
                val poi = getPoi(poiId.toLong())
                if (poi != null) {
                    poi.isSaved = true
                    pois.add(poi)
                }
            }
            itinerary.pois = pois
            itinerary
        }
    }

    /**
     * Resolves only the POIs of one day. An unknown itinerary gives an empty list, and so does a
     * dayIndex that is negative or not below the number of days, since the loop never matches it.
     */
    fun getPoisForDay(multiItineraryId: Long, dayIndex: Int): List<Poi> {
        val query = daoSession.multiItineraryDao.queryBuilder()
                .where(MultiItineraryDao.Properties.Id.eq(multiItineraryId))
                .list()

        if (query != null && !query.isEmpty()) {
            val selectedPois = ArrayList<Poi>()
            for (i in query[0].poiIds.indices) {
                if (i == dayIndex) {
                    for (poiId in query[0].poiIds[i]) {
                        val poi = getPoi(poiId.toLong())
                        if (poi != null) {
                            poi.isSaved = true
                            selectedPois.add(poi)
                        }
                    }
                }
            }
            return selectedPois
        }
        return emptyList()
    }

    /**
     * LinkedHashMap keeps insertion order, so "itineraries" always comes before "followed_lists"
     * when the map is iterated.
     */
    fun getItinerariesAndFollowedLists(): Map<String, List<Any>> {
        val result = LinkedHashMap<String, List<Any>>()
        result["itineraries"] = getSingleItineraries(withDetails = true)
        result["followed_lists"] = getFollowedLists()
        return result
    }

    /**
     * Same shape as getItinerariesAndFollowedLists, pairing multi itineraries with non-deleted
     * curated ones under "curated_itineraries".
     */
    fun getItinerariesAndCuratedItineraries(): Map<String, List<Any>> {
        val result = LinkedHashMap<String, List<Any>>()
        result["itineraries"] = getMultiItineraries(withDetails = true)
        result["curated_itineraries"] = getCuratedItineraries()
        return result
    }

    fun getThemeByName(themeName: String): Theme? {
        return findThemeByName(themeName)
    }

    /**
     * getPoi is the name the itinerary readers use; it matches the POI's own id, not the row key.
     */
    fun getPoi(poiId: Long): Poi? {
        return getPoiById(poiId)
    }

    /**
     * Sorted by row primary key descending, so the highest row id comes first.
     */
    fun getAllPois(): List<Poi> {
        return daoSession.poiDao.queryBuilder()
                .orderDesc(PoiDao.Properties.Id)
                .list()
    }

    /**
     * Checks the CuratedItineraryId column, so a row marked deleted still counts as present.
     */
    fun hasCuratedItinerary(curatedItineraryId: Long): Boolean {
        val count = daoSession.curatedItineraryDao.queryBuilder()
                .where(CuratedItineraryDao.Properties.CuratedItineraryId.eq(curatedItineraryId))
                .list()
        return count != null && count.size > 0
    }

    /**
     * Decides whether an import should replace the stored copy. No row returns true, so the import
     * inserts one; a row marked deleted returns false, so it is left alone; otherwise the row is
     * outdated when lastUpdated is earlier than createdDate. For example, createdDate 2000 with
     * lastUpdated 1500 is outdated; lastUpdated 2500 is not.
     */
    fun isCuratedItineraryOutdated(curatedItineraryId: Long): Boolean {
        val query = daoSession.curatedItineraryDao.queryBuilder()
                .where(CuratedItineraryDao.Properties.CuratedItineraryId.eq(curatedItineraryId))
                .list()

        if (query == null || query.isEmpty()) return true

        val itinerary = query[0]
        if (itinerary.isDeleted) return false

        return itinerary.lastUpdated < itinerary.createdDate
    }

    /**
     * Terms come newest row id first. recordSearchTerm deletes and re-inserts a term, so a
     * repeated search moves to the front.
     */
    fun getSearchTerms(): List<String> {
        val searches = daoSession.searchDao.queryBuilder().orderDesc(SearchDao.Properties.Id).list()
        val terms = ArrayList<String>()
        if (searches == null || searches.isEmpty()) return terms

        for (search in searches) {
            terms.add(search.searchTerm)
        }
        return terms
    }

    fun getAppVersions(version: Long): List<AppVersion> {
        return getAppVersionsByVersion(version)
    }

    /**
     * Counts rows with this name and requires exactly one, so a duplicated name gives false just
     * like a missing one. hasTflLine and hasSearchTerm use the same exactly-one test.
     */
    fun hasTheme(themeName: String): Boolean {
        return daoSession.themeDao.queryBuilder().where(ThemeDao.Properties.Name.eq(themeName)).count() == 1L
    }

    fun hasTflLine(lineId: String): Boolean {
        return daoSession.tflLineDao.queryBuilder().where(TflLineDao.Properties.LineId.eq(lineId)).count() == 1L
    }

    private fun hasSearchTerm(searchTerm: String): Boolean {
        return daoSession.searchDao.queryBuilder().where(SearchDao.Properties.SearchTerm.eq(searchTerm)).count() == 1L
    }

    /**
     * Returns versions strictly newer than the given one, mandatory rows first and then highest
     * version first. With version 5 and stored versions 4, 6 and 7, where only 6 is mandatory, the
     * result is 6 then 7; 4 is excluded.
     */
    fun getAppVersionsByVersion(version: Long): List<AppVersion> {
        val query = daoSession.appVersionDao.queryBuilder()
                .where(AppVersionDao.Properties.Version.gt(version))
                .orderDesc(AppVersionDao.Properties.Mandatory)
                .orderDesc(AppVersionDao.Properties.Version)

        val version1 = query.list()
        return version1
    }

    /**
     * Imports one at a time in list order, so each import may post its own multi-itinerary notice.
     */
    fun importCuratedItineraries(curatedItineraryImports: List<CuratedItineraryImport>) {
        for (curatedItinerary in curatedItineraryImports) {
            importCuratedItinerary(curatedItinerary)
        }
    }

    /**
     * Per import: no stored row means insert; a stored row marked deleted is skipped, keeping a
     * removed curated itinerary hidden; an outdated stored row is deleted and inserted again. A
     * stored, current row is left as it is. The delete in the missing case does nothing, since
     * deleteCuratedItinerary first checks hasCuratedItinerary.
     */
    fun importCuratedItinerary(curatedItineraryImport: CuratedItineraryImport) {
        val outdated = isCuratedItineraryOutdated(curatedItineraryImport.curatedItineraryId)
        if (!hasCuratedItinerary(curatedItineraryImport.curatedItineraryId) || outdated) {
            if (outdated) deleteCuratedItinerary(curatedItineraryImport.curatedItineraryId)
            val itinerary = CuratedItinerary()
            itinerary.curatedItineraryId = curatedItineraryImport.curatedItineraryId
            itinerary.createdDate = curatedItineraryImport.createdDate
            itinerary.name = curatedItineraryImport.name
            itinerary.description = curatedItineraryImport.description
            // The imported POIs are kept as a JSON string and parsed back by getCuratedItineraries
            // and getCuratedItineraryById.
            itinerary.poisValues = Gson().toJson(curatedItineraryImport.pois)
            // Stamping lastUpdated with the current time makes it no earlier than createdDate,
            // unless createdDate lies in the future, so the next isCuratedItineraryOutdated check
            // for this id returns false.
            itinerary.lastUpdated = Calendar.getInstance().timeInMillis
            itinerary.isDeleted = false
            daoSession.curatedItineraryDao.insert(itinerary)

            postMultiItinerariesUpdated(ArrayList())
        }
    }

    /**
     * Looks the itinerary up by row Id through getCuratedItineraryById, keeps its other fields,
     * swaps in the new POI JSON and timestamp and clears the deleted flag. Returns true whether or
     * not a row was found; the notice is posted only when one was.
     */
    fun updateCuratedItineraryPois(curatedItineraryId: Long, poisValue: String, lastUpdated: Long): Boolean {
        val oldItinerary = getCuratedItineraryById(curatedItineraryId)
        if (oldItinerary != null) {
            val newItinerary = CuratedItinerary()
            newItinerary.curatedItineraryId = oldItinerary.curatedItineraryId
            newItinerary.createdDate = oldItinerary.createdDate
            newItinerary.name = oldItinerary.name
            newItinerary.description = oldItinerary.description
            newItinerary.poisValues = poisValue
            newItinerary.lastUpdated = lastUpdated
            newItinerary.isDeleted = false
            daoSession.curatedItineraryDao.update(CuratedItinerary.update(oldItinerary, newItinerary))

            postMultiItinerariesUpdated(ArrayList())
        }
        return true
    }

    /**
     * Deletes every row with this curated id and notifies only when at least one existed.
     */
    fun deleteCuratedItinerary(curatedItineraryId: Long) {
        if (hasCuratedItinerary(curatedItineraryId)) {
            daoSession.curatedItineraryDao.queryBuilder().where(CuratedItineraryDao.Properties.CuratedItineraryId.eq(curatedItineraryId)).buildDelete().executeDeleteWithoutDetachingEntities()

            postMultiItinerariesUpdated(ArrayList())
        }
    }

    private fun deleteThemeByName(themeName: String) {
        daoSession.themeDao.queryBuilder().where(ThemeDao.Properties.Name.eq(themeName)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    private fun deleteSearchTerm(searchTerm: String) {
        daoSession.searchDao.queryBuilder().where(SearchDao.Properties.SearchTerm.eq(searchTerm)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * Child rows are always deleted first, even when the POI itself is not saved. The POI row is
     * deleted and the unfavourite broadcast sent only when exactly one matching POI row exists, so
     * a second call for the same id deletes nothing and sends nothing.
     */
    private fun removePoi(poiId: Long) {
        deleteOffersForPoi(poiId)
        deleteDatesForPoi(poiId)
        deletePricesForPoi(poiId)
        deleteImagesForPoi(poiId)
        deleteButtonsForPoi(poiId)

        if (isPoiSaved(poiId)) {
            daoSession.poiDao.queryBuilder().where(PoiDao.Properties.PoiId.eq(poiId)).buildDelete().executeDeleteWithoutDetachingEntities()
            notifyPoiFavourited(poiId, false)
        }
    }

    /**
     * These five helpers each delete every child row of one kind for a POI, with no check that any
     * exists.
     */
    private fun deleteOffersForPoi(poiId: Long) {
        daoSession.offerDao.queryBuilder().where(OfferDao.Properties.PoiId.eq(poiId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    private fun deleteDatesForPoi(poiId: Long) {
        daoSession.datesDao.queryBuilder().where(DatesDao.Properties.PoiId.eq(poiId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    private fun deletePricesForPoi(poiId: Long) {
        daoSession.priceDao.queryBuilder().where(PriceDao.Properties.PoiId.eq(poiId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    private fun deleteImagesForPoi(poiId: Long) {
        daoSession.imageDao.queryBuilder().where(ImageDao.Properties.PoiId.eq(poiId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    private fun deleteButtonsForPoi(poiId: Long) {
        daoSession.buttonDao.queryBuilder().where(ButtonDao.Properties.PoiId.eq(poiId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * Deletes every followed list with this tag and posts the single-itinerary event only when one
     * existed.
     */
    fun deleteFollowedList(tagCode: String) {
        if (hasFollowedList(tagCode)) {
            daoSession.followedListDao.queryBuilder().where(FollowedListDao.Properties.TagCode.eq(tagCode)).buildDelete().executeDeleteWithoutDetachingEntities()
            postSingleItinerariesUpdated(ArrayList())
        }
    }

    /**
     * POIs used only by this itinerary are removed before the itinerary row itself; an unknown id
     * does nothing and posts nothing.
     */
    fun deleteMultiItinerary(multiItineraryId: Long) {
        if (hasMultiItinerary(multiItineraryId)) {

            // Remove POIs that aren't in other itineraries
            run {
                // poisToCheckAgainst starts as every id on every day of this itinerary. Ids found
                // in any single itinerary or any other multi itinerary go into poiIdsStillUsed
                // and are then taken out, so only ids used by this itinerary alone reach
                // removePoi. For example, with this itinerary {1,2,3}, 2 in a single itinerary and
                // 3 in another multi itinerary, only 1 is removed.
                val poisToCheckAgainst = LinkedHashSet<String>()
                // The non-null assertion relies on the hasMultiItinerary check above, made in the
                // same call.
                val poiIdsStillUsed = LinkedHashSet<String>()
                val itineraryBeingDeleted = getMultiItinerary(multiItineraryId)!!

                for (day in itineraryBeingDeleted.poiIds) {
                    poisToCheckAgainst.addAll(day)
                }

                // getSingleItineraries also resolves POIs, but only the stored poiIds are read
                // here.
                for (itinerary in getSingleItineraries()) {
                    for(poiId in itinerary.poiIds) {
                        if(poiId in poisToCheckAgainst) {
                            poiIdsStillUsed.add(poiId)
                        }
                    }
                }

                for (itinerary in getMultiItineraries()) {
                    if(itinerary.id != multiItineraryId) {
                        for(day in itinerary.poiIds) {
                            for(poiId in day) {
                                if(poiId in poisToCheckAgainst) {
                                    poiIdsStillUsed.add(poiId)
                                }
                            }
                        }
                    }
                }

                for(poiId in poiIdsStillUsed) {
                    poisToCheckAgainst.remove(poiId)
                }

                for (poiId in poisToCheckAgainst) {
                    removePoi(poiId.toLong())
                }
            }

            // The itinerary row is deleted only after the POI cleanup, which needs
            // getMultiItinerary to still find it.
            daoSession.multiItineraryDao.queryBuilder().where(MultiItineraryDao.Properties.Id.eq(multiItineraryId)).buildDelete().executeDeleteWithoutDetachingEntities()
            postMultiItinerariesUpdated(ArrayList())
        }
    }

    /**
     * Marks the row deleted instead of removing it and keeps its lastUpdated, so later imports see
     * isDeleted and skip it. The lookup is by row Id; returns true even when nothing was found.
     */
    fun markCuratedItineraryDeleted(curatedItineraryId: Long): Boolean {
        val oldItinerary = getCuratedItineraryById(curatedItineraryId)
        if (oldItinerary != null) {
            val newItinerary = CuratedItinerary()
            newItinerary.curatedItineraryId = oldItinerary.curatedItineraryId
            newItinerary.createdDate = oldItinerary.createdDate
            newItinerary.name = oldItinerary.name
            newItinerary.description = oldItinerary.description
            newItinerary.poisValues = oldItinerary.poisValues
            newItinerary.lastUpdated = oldItinerary.lastUpdated
            newItinerary.isDeleted = true
            daoSession.curatedItineraryDao.update(CuratedItinerary.update(oldItinerary, newItinerary))

            postMultiItinerariesUpdated(ArrayList())
        }
        return true
    }

    /**
     * True only when exactly one POI row has this id; removePoi, savePoi and the itinerary readers
     * all use this test.
     */
    fun isPoiSaved(poiId: Long): Boolean {
        return daoSession.poiDao.queryBuilder()
                .where(PoiDao.Properties.PoiId.eq(poiId))
                .count() == 1L
    }

    /**
     * Any number of rows with the tag above zero counts, unlike the exactly-one test in
     * isPoiSaved.
     */
    fun hasFollowedList(tagCode: String): Boolean {
        val stateQuery = daoSession.followedListDao.queryBuilder()
                .where(FollowedListDao.Properties.TagCode.eq(tagCode))
                .list()
        return stateQuery != null && stateQuery.size > 0
    }

    private fun hasMultiItinerary(multiItineraryId: Long): Boolean {
        val stateQuery = daoSession.multiItineraryDao.queryBuilder()
                .where(MultiItineraryDao.Properties.Id.eq(multiItineraryId))
                .list()
        return stateQuery != null && stateQuery.size > 0
    }

    /**
     * Used by saveMultiItinerary to keep names unique among multi itineraries; the match is on the
     * exact name.
     */
    private fun hasMultiItineraryNamed(name: String): Boolean {
        val stateQuery = daoSession.multiItineraryDao.queryBuilder()
                .where(MultiItineraryDao.Properties.Name.eq(name))
                .list()
        return stateQuery != null && stateQuery.size > 0
    }

    private fun hasSingleItinerary(itineraryId: Long): Boolean {
        val stateQuery = daoSession.itineraryDao.queryBuilder()
                .where(ItineraryDao.Properties.Id.eq(itineraryId))
                .list()
        return stateQuery != null && stateQuery.size > 0
    }

    /**
     * Same exact-name check for single itineraries, used by saveSingleItinerary.
     */
    private fun hasSingleItineraryNamed(name: String): Boolean {
        val stateQuery = daoSession.itineraryDao.queryBuilder()
                .where(ItineraryDao.Properties.Name.eq(name))
                .list()
        return stateQuery != null && stateQuery.size > 0
    }

    /**
     * Only refreshes a POI that is already saved; an unsaved POI is ignored. The stored copy and
     * its children are removed and then written again from the given object, so listeners get an
     * unfavourite broadcast followed by a favourite one.
     */
    fun updateSavedPoi(lastUpdated: Long, poi: Poi) {
        if (isPoiSaved(poi.poiId!!)) {
            removePoi(poi.poiId!!)
            savePoi(lastUpdated, poi)
        }
    }

    /**
     * Each POI is handled on its own, so unsaved ones in the list are skipped without stopping the
     * rest.
     */
    fun updateSavedPois(lastUpdated: Long, pois: List<Poi>) {
        for (poi in pois) {
            updateSavedPoi(lastUpdated, poi)
        }
    }

    fun updateSavedPoisFromMap(lastUpdated: Long, pois: Map<Long, Poi?>) {
        // The map keys are ignored; each POI is identified by its own poiId. Null entries are
        // skipped.
        for (entry in pois.entries) {
            entry.value?.let { updateSavedPoi(lastUpdated, it) }
        }
    }

    /**
     * Name, description, POI ids and timestamp come from the arguments, and Itinerary.update
     * merges them into the stored row. Returns true even when no row has this id, in which case
     * nothing is written or posted.
     */
    fun updateSingleItinerary(itineraryId: Long, name: String, description: String, poiIds: MutableList<String>, lastUpdated: Long): Boolean {
        val oldItinerary: Itinerary? = getSingleItinerary(itineraryId)
        if (oldItinerary != null) {
            val newItinerary = Itinerary()
            newItinerary.name = name
            newItinerary.description = description
            newItinerary.poiIds = poiIds
            newItinerary.lastUpdated = lastUpdated
            daoSession.itineraryDao.update(Itinerary.update(oldItinerary, newItinerary))
            // Refills the shared instance's pois from the saved poiIds before screens rebind it.
            getSingleItinerary(itineraryId)

            // Unlike inserts and deletes, this notice names the edited itinerary so receivers can
            // refresh just that one.
            postSingleItinerariesUpdated(ArrayList(listOf(itineraryId)))
        }
        return true
    }

    /**
     * Same as updateSingleItinerary for multi itineraries: the new day lists replace the stored
     * ones through MultiItinerary.update, and true is returned whether or not the id exists.
     */
    fun updateMultiItinerary(multiItineraryId: Long, name: String, description: String, poiIds: List<List<String>>, lastUpdated: Long): Boolean {
        val oldItinerary: MultiItinerary? = getMultiItinerary(multiItineraryId)
        if (oldItinerary != null) {
            val newItinerary = MultiItinerary()
            newItinerary.name = name
            newItinerary.description = description
            newItinerary.poiIds = poiIds
            newItinerary.lastUpdated = lastUpdated
            daoSession.multiItineraryDao.update(MultiItinerary.update(oldItinerary, newItinerary))

            postMultiItinerariesUpdated(ArrayList(listOf(multiItineraryId)))
        }
        return true
    }

    /**
     * Applies one POI's membership changes in a single call. The POI is saved or removed first,
     * then each listed single itinerary and multi itinerary is rewritten with the id added or
     * taken out, then deduplicated ids are posted. The day maps give, per multi itinerary id, the
     * day indices to change.
     */
    fun updateItinerariesForPoi(singleItinerariesPoiWasAddedTo: List<Long>,
                                singleItinerariesPoiWasRemovedFrom: List<Long>,
                                multiItinerariesPoiWasAddedTo: List<Long>,
                                multiItinerariesPoiWasRemovedFrom: List<Long>,
                                multiItinerariesDayPoiWasAddedTo: Map<Long, List<Int>>,
                                multiItinerariesDayPoiWasRemovedFrom: Map<Long, List<Int>>,
                                deleteIfLonely: Boolean,
                                poi: Poi,
                                lastUpdated: Long): Boolean {

        // Read once, before any write, so both checks below see the state from before this call.
        val alreadySaved = isPoiSaved(poi.poiId!!)
        
        // Add the POI if it's been added to a list, but isn't saved
        if (!alreadySaved && (singleItinerariesPoiWasAddedTo.isNotEmpty() || multiItinerariesDayPoiWasAddedTo.isNotEmpty())) {
            // The add case looks at singleItinerariesPoiWasAddedTo and the keys of
            // multiItinerariesDayPoiWasAddedTo, not at the multiItinerariesPoiWasAddedTo list.
            savePoi(lastUpdated, poi)
        }

        // A saved POI is removed when deleteIfLonely is set and both added-to lists are empty;
        // this check looks at the lists given, not at what the stored itineraries still hold.
        if (alreadySaved && singleItinerariesPoiWasAddedTo.isEmpty() && multiItinerariesPoiWasAddedTo.isEmpty() && deleteIfLonely) {
            removePoi(poi.poiId!!)
        }
        
        // The POI id is appended as a string at the end of the itinerary's existing ids;
        // itineraries that no longer exist are skipped.
        for (itineraryId in singleItinerariesPoiWasAddedTo) {
            val oldItinerary: Itinerary? = getSingleItinerary(itineraryId)
            if (oldItinerary != null) {
                val newItinerary = Itinerary()
                newItinerary.name = oldItinerary.name
                newItinerary.description = oldItinerary.description
                newItinerary.lastUpdated = lastUpdated
                val newPoiIds = ArrayList<String>()
                if (!oldItinerary.poiIds.isEmpty()) {
                    newPoiIds.addAll(oldItinerary.poiIds)
                }
                newPoiIds.add(poi.poiId.toString())
                newItinerary.poiIds = newPoiIds
                daoSession.itineraryDao.update(Itinerary.update(oldItinerary, newItinerary))
            }
        }

        for (itineraryId in singleItinerariesPoiWasRemovedFrom) {
            val oldItinerary: Itinerary? = getSingleItinerary(itineraryId)
            if (oldItinerary != null) {
                val newItinerary = Itinerary()
                newItinerary.name = oldItinerary.name
                newItinerary.description = oldItinerary.description
                newItinerary.lastUpdated = lastUpdated
                val newPoiIds = ArrayList<String>()
                if (!oldItinerary.poiIds.isEmpty()) {
                    newPoiIds.addAll(oldItinerary.poiIds)
                }
                // remove takes out only the first matching id string; a missing id leaves the list
                // unchanged.
                newPoiIds.remove(poi.poiId.toString())
                newItinerary.poiIds = newPoiIds
                daoSession.itineraryDao.update(Itinerary.update(oldItinerary, newItinerary))
            }
        }

        // Each day is copied into its own mutable list before the new id is added. Day indices
        // come from multiItinerariesDayPoiWasAddedTo; an itinerary with no entry there is written
        // back with its old days and the new timestamp. An index not below the day count throws
        // IndexOutOfBoundsException.
        for (i in multiItinerariesPoiWasAddedTo.indices) {
            val itineraryId = multiItinerariesPoiWasAddedTo[i]
            val oldItinerary: MultiItinerary? = getMultiItinerary(itineraryId)
            if (oldItinerary != null) {
                val newItinerary = MultiItinerary()
                newItinerary.name = oldItinerary.name
                newItinerary.description = oldItinerary.description
                newItinerary.lastUpdated = lastUpdated
                val newPoiIds = ArrayList<MutableList<String>>()

                for (day in oldItinerary.poiIds) {
                    newPoiIds.add(day.toMutableList())
                }

                if (multiItinerariesDayPoiWasAddedTo.containsKey(itineraryId)) {
                    // For example, {7: [0, 2]} adds the POI to days 0 and 2 of itinerary 7.
                    for (day in multiItinerariesDayPoiWasAddedTo[itineraryId]!!) {
                        newPoiIds[day].add(poi.poiId.toString())
                    }
                }

                newItinerary.poiIds = newPoiIds
                daoSession.multiItineraryDao.update(MultiItinerary.update(oldItinerary, newItinerary))
            }
        }

        // Removal goes by the day indices in multiItinerariesDayPoiWasRemovedFrom, taking out the
        // first matching id on each listed day.
        for (i in multiItinerariesPoiWasRemovedFrom.indices) {
            val itineraryId = multiItinerariesPoiWasRemovedFrom[i]
            val oldItinerary: MultiItinerary? = getMultiItinerary(itineraryId)
            if (oldItinerary != null) {
                val newItinerary = MultiItinerary()
                newItinerary.name = oldItinerary.name
                newItinerary.description = oldItinerary.description
                newItinerary.lastUpdated = lastUpdated
                val newPoiIds = ArrayList<MutableList<String>>()
                newPoiIds.addAll(oldItinerary.poiIds)

                if (multiItinerariesDayPoiWasRemovedFrom.containsKey(itineraryId)) {
                    for (day in multiItinerariesDayPoiWasRemovedFrom[itineraryId]!!) {
                        newPoiIds[day].remove(poi.poiId.toString())
                    }
                }

                newItinerary.poiIds = newPoiIds
                daoSession.multiItineraryDao.update(MultiItinerary.update(oldItinerary, newItinerary))
            }
        }

        // Builds an ordered id list with no repeats across both single-itinerary lists: added [3,
        // 5] and removed [5, 7] give [3, 5, 7].
        val updatedSingleItineraryIds = ArrayList<Long>()
        for (itineraryId in singleItinerariesPoiWasAddedTo) {
            if (!updatedSingleItineraryIds.contains(itineraryId)) {
                updatedSingleItineraryIds.add(itineraryId)
            }
        }
        for (itineraryId in singleItinerariesPoiWasRemovedFrom) {
            if (!updatedSingleItineraryIds.contains(itineraryId)) {
                updatedSingleItineraryIds.add(itineraryId)
            }
        }

        val updatedMultiItineraryIds = ArrayList<Long>()
        for (itineraryId in multiItinerariesPoiWasAddedTo) {
            if (!updatedMultiItineraryIds.contains(itineraryId)) {
                updatedMultiItineraryIds.add(itineraryId)
            }
        }
        for (itineraryId in multiItinerariesPoiWasRemovedFrom) {
            if (!updatedMultiItineraryIds.contains(itineraryId)) {
                updatedMultiItineraryIds.add(itineraryId)
            }
        }

        // Both notices are posted even when their lists are empty.
        postSingleItinerariesUpdated(updatedSingleItineraryIds)
        postMultiItinerariesUpdated(updatedMultiItineraryIds)

        return true
    }

    /**
     * Multi itinerary names act as unique keys: a name already in use means nothing is inserted
     * and nothing is posted, but true is still returned.
     */
    fun saveMultiItinerary(name: String, description: String, poiIds: List<List<String>>, lastUpdated: Long): Boolean {
        if(!hasMultiItineraryNamed(name)) {
            val newItinerary = MultiItinerary()
            newItinerary.name = name
            newItinerary.description = description
            newItinerary.poiIds = poiIds
            newItinerary.lastUpdated = lastUpdated
            daoSession.multiItineraryDao.insert(newItinerary)

            postMultiItinerariesUpdated(ArrayList())
        }
        return true
    }

    /**
     * Single itineraries follow the same unique-name rule and always return true.
     */
    fun saveSingleItinerary(name: String, description: String, poiIds: MutableList<String>, lastUpdated: Long): Boolean {
        if(!hasSingleItineraryNamed(name)) {
            val newItinerary = Itinerary()
            newItinerary.name = name
            newItinerary.description = description
            newItinerary.poiIds = poiIds
            newItinerary.lastUpdated = lastUpdated
            daoSession.itineraryDao.insert(newItinerary)

            postSingleItinerariesUpdated(ArrayList())
        }
        return true
    }

    /**
     * Mirrors deleteMultiItinerary, but the candidate ids are kept in an ArrayList so a POI listed
     * twice in this itinerary appears twice.
     */
    fun deleteSingleItinerary(itineraryId: Long) {
        if (hasSingleItinerary(itineraryId)) {

            // Remove POIs that aren't in other itineraries
            run {
                val poisToCheckAgainst = ArrayList<String>()
                val poiIdsStillUsed = LinkedHashSet<String>()
                val itineraryBeingDeleted = getSingleItinerary(itineraryId)!!
                // The non-null assertion depends on the hasSingleItinerary check at the top of
                // this method.
                poisToCheckAgainst.addAll(itineraryBeingDeleted.poiIds)

                for (itinerary in getSingleItineraries()) {
                    // The itinerary being deleted is skipped here, while every multi itinerary
                    // below is checked.
                    if(itinerary.id != itineraryId) {
                        for(poiId in itinerary.poiIds) {
                            if(poiId in poisToCheckAgainst) {
                                poiIdsStillUsed.add(poiId)
                            }
                        }
                    }
                }

                for (itinerary in getMultiItineraries()) {
                    for(day in itinerary.poiIds) {
                        for(poiId in day) {
                            if(poiId in poisToCheckAgainst) {
                                poiIdsStillUsed.add(poiId)
                            }
                        }
                    }
                }

                for(poiId in poiIdsStillUsed) {
                    // removeAll drops every copy of a still-used id, which a single remove would
                    // not do for the duplicates kept above.
                    poisToCheckAgainst.removeAll { it == poiId }
                }

                for (poiId in poisToCheckAgainst) {
                    // A duplicated id reaches removePoi twice; the second call finds no POI row,
                    // so it only repeats the child deletes and sends no broadcast.
                    removePoi(poiId.toLong())
                }
            }

            daoSession.itineraryDao.queryBuilder().where(ItineraryDao.Properties.Id.eq(itineraryId)).buildDelete().executeDeleteWithoutDetachingEntities()

            postSingleItinerariesUpdated(ArrayList())
        }
    }

    /**
     * Any stored copy is removed first, along with its offer, dates, prices, images and buttons,
     * so the POI is always written fresh from this object. The offer and dates are written before
     * the POI row so their row ids can be set on it; prices, images and buttons follow the POI row
     * and point back to it by poiId.
     */
    fun savePoi(lastUpdated: Long, poi: Poi) {
        if (isPoiSaved(poi.poiId!!)) {
            removePoi(poi.poiId!!)
        }

        // lastUpdated is set on the caller's object, which is the one inserted or merged below.
        poi.lastUpdated = lastUpdated

        if (poi.rawOffer != null) {
            val offerId: Long
            val offer = findOffer(poi.poiId!!)
            // The offer gets the POI's id before insert, so findOffer can find it by poiId later.
            poi.rawOffer!!.poiId = poi.poiId

            if (offer == null) {
                // insert returns the new row id, which is stored on the POI as offerId.
                offerId = daoSession.offerDao.insert(poi.rawOffer)
            } else {
                daoSession.offerDao.update(Offer.update(offer, poi.rawOffer))
                offerId = offer.id!!
            }

            poi.offerId = offerId
        }

        if (poi.rawDates != null) {
            val datesId: Long
            val dates = findDates(poi.poiId!!)
            poi.rawDates!!.poiId = poi.poiId

            if (dates == null) {
                datesId = daoSession.datesDao.insert(poi.rawDates)
            } else {
                daoSession.datesDao.update(Dates.update(dates, poi.rawDates))
                datesId = dates.id!!
            }

            poi.datesId = datesId
        }

        // After the removal at the top, this lookup normally finds nothing and the POI is
        // inserted; the update path runs only if the row is still present.
        val results = getPoiById(poi.poiId!!)

        if (results == null) {
            daoSession.poiDao.insert(poi)
        } else {
            daoSession.poiDao.update(Poi.update(results, poi))
        }

        if (poi.rawPrices != null) {
            // After the earlier removal, each price is normally inserted. Two prices in the same
            // list that match by findMatchingPrice's rules end up in one row, the later merged
            // into the earlier.
            for (price in poi.rawPrices!!) {
                val oldPrice = findMatchingPrice(poi.poiId!!, price)
                if (oldPrice == null) {
                    price.poiId = poi.poiId
                    daoSession.priceDao.insert(price)
                } else {
                    oldPrice.poiId = poi.poiId
                    daoSession.priceDao.update(Price.update(oldPrice, price))
                }
            }
        }

        if (poi.rawImages != null) {
            for (image in poi.rawImages!!) {
                // Images follow the same insert-or-merge rule as prices, matched by url, gifUrl
                // and caption.
                val oldImage = findMatchingImage(poi.poiId!!, image)
                if (oldImage == null) {
                    image.poiId = poi.poiId
                    daoSession.imageDao.insert(image)
                } else {
                    oldImage.poiId = poi.poiId
                    daoSession.imageDao.update(Image.update(oldImage, image))
                }
            }
        }

        if (poi.rawButtons != null) {
            for (button in poi.rawButtons!!) {
                // Buttons use the same rule, matched on booking type, text, URL and usp.
                val oldButton = findMatchingButton(poi.poiId!!, button)
                if (oldButton == null) {
                    button.poiId = poi.poiId
                    daoSession.buttonDao.insert(button)
                } else {
                    oldButton.poiId = poi.poiId
                    daoSession.buttonDao.update(Button.update(oldButton, button))
                }
            }
        }

        // Notify the world that this POI has been favorited
        notifyPoiFavourited(poi.poiId!!, true)
    }

    fun removePoiFromDay(multiItineraryId: Long,
                         poiIdToDelete: String,
                         dayIndex: Int,
                         lastUpdated: Long) {

        // The POI is kept if any single itinerary holds it, if any other multi itinerary holds it,
        // or if this one holds it on a day index other than dayIndex. Only zero versus non-zero
        // matters; the count itself is not used.
        var removedFromCount = 0
        // Only zero or non-zero matters, so each itinerary stops scanning at its first match.
        val singleItineraryPoisToDelete = getSingleItineraries()
        for (itinerary in singleItineraryPoisToDelete) {
            for (poiId in itinerary.poiIds) {
                if (poiId == poiIdToDelete) {
                    removedFromCount += 1
                    break
                }
            }
        }

        // Multi itineraries are scanned only when no single itinerary holds the POI.
        if (removedFromCount == 0) {
            val multiItineraryPoisToDelete = getMultiItineraries()
            for (itinerary in multiItineraryPoisToDelete) {
                for (i in itinerary.poiIds.indices) {
                    // Every day of every other multi itinerary counts, and so does every other day
                    // of this one; only the exact pair of this itinerary and dayIndex is skipped.
                    if (itinerary.id != multiItineraryId || i != dayIndex) {
                        for (poiId in itinerary.poiIds[i]) {
                            if (poiId == poiIdToDelete) {
                                removedFromCount += 1
                                break
                            }
                        }
                    }
                }
            }
        }

        if (removedFromCount == 0) {
            // The POI row goes before the itinerary is rewritten; readers drop ids with no row, so
            // the itinerary shows the POI as gone even before the update below.
            removePoi(poiIdToDelete.toLong())
        }

        val oldItinerary: MultiItinerary? = getMultiItinerary(multiItineraryId)
        if (oldItinerary != null) {
            // Each day is copied into a new list, so removing from the copy leaves the loaded
            // object's day lists as they were.
            val newPoiIds = ArrayList<MutableList<String>>()
            if (!oldItinerary.poiIds.isEmpty()) {
                for (poiIds in oldItinerary.poiIds) {
                    val newPoiIdsForDay = ArrayList<String>()
                    newPoiIdsForDay.addAll(poiIds)
                    newPoiIds.add(newPoiIdsForDay)
                }

                // An out-of-range dayIndex leaves every day unchanged, but the itinerary is still
                // rewritten with the new timestamp.
                if (dayIndex >= 0 && newPoiIds.size > dayIndex) {
                    newPoiIds[dayIndex].remove(poiIdToDelete)
                }
            }

            val newName = oldItinerary.name
            val newDescription = oldItinerary.description
            // Goes through updateMultiItinerary, which posts a notice naming this itinerary. A
            // null stored name or description throws at the assertions.
            updateMultiItinerary(multiItineraryId, newName!!, newDescription!!, newPoiIds, lastUpdated)
        }
    }

    /**
     * Same check-then-update steps as removePoiFromDay, but the whole of this itinerary is
     * excluded from the scan and every day of every multi itinerary counts.
     */
    fun removePoiFromSingleItinerary(itineraryId: Long,
                                     poiIdToDelete: String,
                                     lastUpdated: Long) {

        var removedFromCount = 0
        val singleItineraryPoisToDelete = getSingleItineraries()
        for (itinerary in singleItineraryPoisToDelete) {
            if (itinerary.id != itineraryId) {
                for (poiId in itinerary.poiIds) {
                    if (poiId == poiIdToDelete) {
                        removedFromCount += 1
                        break
                    }
                }
            }
        }

        if (removedFromCount == 0) {
            val multiItineraryPoisToDelete = getMultiItineraries()
            for (itinerary in multiItineraryPoisToDelete) {
                for (i in itinerary.poiIds.indices) {
                    for (poiId in itinerary.poiIds[i]) {
                        if (poiId == poiIdToDelete) {
                            removedFromCount += 1
                            break
                        }
                    }
                }
            }
        }

        if (removedFromCount == 0) {
            removePoi(poiIdToDelete.toLong())
        }

        val oldItinerary: Itinerary? = getSingleItinerary(itineraryId)
        if (oldItinerary != null) {
            val newPoiIds = ArrayList<String>()
            newPoiIds.addAll(oldItinerary.poiIds)
            // Removes only the first copy of the id from this itinerary's list.
            newPoiIds.remove(poiIdToDelete)

            val newName = oldItinerary.name
            val newDescription = oldItinerary.description
            // Goes through updateSingleItinerary, which writes the list, reloads the itinerary and
            // posts its id.
            updateSingleItinerary(itineraryId, newName!!, newDescription!!, newPoiIds, lastUpdated)
        }
    }

    /**
     * Posting to the main looper lets writes called from any thread notify receivers on the main
     * thread, 500 ms later. Each call creates its own Handler and posts its own notice, so several
     * quick writes produce several broadcasts.
     */
    private fun postMultiItinerariesUpdated(itineraryIds: ArrayList<Long>) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ notifyMultiItinerariesUpdated(itineraryIds) }, 500)
    }

    /**
     * Single-itinerary counterpart with the same 500 ms delay on the main looper.
     */
    private fun postSingleItinerariesUpdated(itineraryIds: ArrayList<Long>) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ notifySingleItinerariesUpdated(itineraryIds) }, 500)
    }

    /**
     * Empty terms are ignored. An existing term is deleted and inserted again, so it gets a new,
     * higher row id and appears first in getSearchTerms; searching "tower" then "park" then
     * "tower" lists "tower" before "park".
     */
    fun recordSearchTerm(searchTerm: String) {
        if (!TextUtils.isEmpty(searchTerm)) {
            val hasSearchTerm = hasSearchTerm(searchTerm)
            if (hasSearchTerm) {
                deleteSearchTerm(searchTerm)
            }

            daoSession.searchDao.insert(Search(searchTerm))
        }
    }
}
