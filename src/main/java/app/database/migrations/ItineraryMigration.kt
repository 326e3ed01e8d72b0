/*
 * Ensures the ItineraryDao and FollowedListDao tables exist, then gathers every POI id from the
 * POI table. If there is at least one, all of them go into a single new ITINERARY row with a fixed
 * name and description. The ids are read as longs, turned into strings and joined by
 * StringListConverter, and the row's last-updated value is the current time in milliseconds.
 */
package app.database.migrations

import app.converters.StringListConverter
import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.FollowedListDao
import com.evritra.londonguide.core.models.app.ItineraryDao
import com.evritra.londonguide.core.models.network.PoiDao
import org.greenrobot.greendao.database.Database
import java.util.Calendar

class ItineraryMigration : Migration {

    override fun migrate(database: Database) {
        ItineraryDao.createTable(database, true)
        FollowedListDao.createTable(database, true)
        val cursor = database.rawQuery("SELECT * FROM POI", null)
        val followedPoiIds = mutableListOf<String>()

        cursor?.let {
            // The count check keeps moveToFirst and the do-while from reading a row of an empty
            // result; with no POI rows, nothing is inserted.
            if (cursor.count > 0) {
                cursor.moveToFirst()
                do {
                    // getColumnIndexOrThrow throws if the POI id column is missing instead of
                    // returning -1.
                    val columnValue = cursor.getLong(cursor.getColumnIndexOrThrow(PoiDao.Properties.PoiId.columnName))
                    // POI rows with ids 12 and 40 give the list ["12", "40"] passed to
                    // listToString.
                    followedPoiIds.add(columnValue.toString())
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()

        if (followedPoiIds.isNotEmpty()) {
            val unixTimestamp = Calendar.getInstance().timeInMillis
            database.beginTransaction()
            database.execSQL("INSERT INTO ITINERARY (${ItineraryDao.Properties.Name.columnName}, ${ItineraryDao.Properties.Description.columnName}, ${ItineraryDao.Properties.PoiIds.columnName}, ${ItineraryDao.Properties.LastUpdated.columnName}) " +
                    "values ('My saved Points of Interest', 'We have moved your previously saved Points of Interest to this list', '${StringListConverter().listToString(followedPoiIds)}', $unixTimestamp)")
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    override fun getVersion(): Int = 21
}
