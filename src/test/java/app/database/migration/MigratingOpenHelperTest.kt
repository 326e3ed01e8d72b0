/*
 * Robolectric tests of how LocalDataStore opens its database file. One checks that constructing a
 * store leaves the file at DaoMaster.SCHEMA_VERSION with the later POI and MULTI_ITINERARY
 * columns. The other writes a version 1 file by hand, opens it through LocalDataStore, and checks
 * that search terms, POI rows and the saved itinerary come back. Both read the file directly with
 * SQLiteDatabase rather than through the store.
 */
package app.database.migration

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.evritra.londonguide.core.models.app.DaoMaster
import com.evritra.londonguide.core.models.network.OfferDao
import com.evritra.londonguide.core.models.network.PriceDao
import com.evritra.londonguide.core.models.app.SearchDao
import guide.storage.LocalDataStore
import org.greenrobot.greendao.database.StandardDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigratingOpenHelperTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The tests inspect this file after LocalDataStore opens it, so the name must match the one
     * the store uses.
     */
    private val databaseFile = context.getDatabasePath("visit_london_database.db")

    /**
     * Opens the file apart from LocalDataStore, so the version and columns are read from disk as
     * stored.
     */
    private fun openFile(): SQLiteDatabase = SQLiteDatabase.openDatabase(databaseFile.path, null, SQLiteDatabase.OPEN_READWRITE)

    /**
     * LIMIT 0 returns no rows but still yields the column names, so the schema is read whatever
     * the table holds.
     */
    private fun columns(db: SQLiteDatabase, table: String): List<String> =
        db.rawQuery("SELECT * FROM $table LIMIT 0", null).use { it.columnNames.toList() }

    @Test
    fun freshDatabaseIsCreatedAtTheCurrentSchemaVersion() {
        // Built only so that its construction opens the database file; the instance itself is
        // discarded.
        LocalDataStore(context)

        openFile().use { db ->
            assertEquals(DaoMaster.SCHEMA_VERSION, db.version)
            // These columns are absent from the version 1 POI table built in the other test, so
            // their presence shows the current schema.
            assertTrue(columns(db, "POI").containsAll(listOf("THEME", "DATES_ID", "ACCESSIBILITY_URL", "LAST_UPDATED")))
            assertTrue(columns(db, "MULTI_ITINERARY").contains("POI_IDS"))
        }
    }

    @Test
    fun earlyDatabaseIsUpgradedThroughTheMigrationsAndKeepsItsRows() {
        // A version 1 database: POI without the columns later migrations add, and the tables no
        // migration creates. The application has already opened the current one: it goes first.
        context.deleteDatabase(databaseFile.name)
        // deleteDatabase removes the old file, and mkdirs makes sure its directory exists before
        // openOrCreateDatabase writes a new one there.
        databaseFile.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(databaseFile, null).use { db ->
            db.execSQL("CREATE TABLE POI (_id INTEGER PRIMARY KEY AUTOINCREMENT, POI_ID INTEGER, ADDRESS TEXT, " +
                    "APP_CATEGORY TEXT, DESCRIPTION TEXT, IMAGE_URL TEXT, GIF_URL TEXT, EMBEDDED_VIDEO_URL TEXT, " +
                    "EXTERNAL_VIDEO_URL TEXT, LATITUDE REAL NOT NULL, LONGITUDE REAL NOT NULL, NAME TEXT, " +
                    "WEBSITE_URL TEXT, CATEGORIES TEXT, OFFER_ID INTEGER)")
            // Wraps the raw handle so the greenDAO createTable calls can build the Price, Offer
            // and Search tables as their DAOs define them.
            val database = StandardDatabase(db)
            // false leaves out IF NOT EXISTS, so this would throw on an existing table, which the
            // delete above rules out.
            PriceDao.createTable(database, false)
            OfferDao.createTable(database, false)
            SearchDao.createTable(database, false)
            // Only the NOT NULL coordinates and the two fields checked below are filled; POI_ID
            // 1004 and 1005 are the ids the itinerary assertions expect, in that order.
            db.execSQL("INSERT INTO POI (POI_ID, NAME, LATITUDE, LONGITUDE) VALUES (?, ?, ?, ?)", arrayOf(1004, "Tower of London", 51.5, -0.07))
            db.execSQL("INSERT INTO POI (POI_ID, NAME, LATITUDE, LONGITUDE) VALUES (?, ?, ?, ?)", arrayOf(1005, "Tower Bridge", 51.5, -0.07))
            db.execSQL("INSERT INTO SEARCH (SEARCH_TERM) VALUES (?)", arrayOf("tower"))
            // Setting the version last makes the next open treat the file as version 1, so the
            // upgrade path starts there.
            db.version = 1
        }

        // Opening the store on the version 1 file is what upgrades it; every query below reads
        // through this instance.
        val store = LocalDataStore(context)

        assertEquals(listOf("tower"), store.getSearchTerms())
        // 1005 was the second row inserted, so getting its name back shows POI rows kept their
        // data through the upgrade.
        assertEquals("Tower Bridge", store.getPoi(1005)!!.name)
        // ItineraryMigration moves the saved POIs into one list.
        val itinerary = store.getSingleItineraries().single()
        assertEquals("My saved Points of Interest", itinerary.name)
        // Ids come back as strings in insertion order, matching POI_ID 1004 and then 1005.
        assertEquals(listOf("1004", "1005"), itinerary.poiIds)
        // Two resolved POIs show that each stored id still finds its row after the migration.
        assertEquals(2, itinerary.pois.size)
        // Reopened raw after the store, to check that the version stamped on disk is the current
        // one.
        openFile().use { assertEquals(DaoMaster.SCHEMA_VERSION, it.version) }
    }
}
