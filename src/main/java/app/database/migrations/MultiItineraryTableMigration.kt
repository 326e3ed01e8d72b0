/*
 * Creates the multi-itinerary and curated-itinerary tables as schema step 23. The true flag passed
 * to createTable makes each creation skip a table that already exists.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.CuratedItineraryDao
import com.evritra.londonguide.core.models.app.MultiItineraryDao
import org.greenrobot.greendao.database.Database

class MultiItineraryTableMigration : Migration {

    override fun migrate(database: Database) {
        MultiItineraryDao.createTable(database, true)
        CuratedItineraryDao.createTable(database, true)
    }

    override fun getVersion(): Int = 23
}
