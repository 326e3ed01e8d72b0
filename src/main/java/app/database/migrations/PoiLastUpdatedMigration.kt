/*
 * Adds the LastUpdated column to POI as INTEGER, but only after hasPoiColumn reports that no
 * column of that name exists, so reruns leave the table unchanged.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.PoiDao
import org.greenrobot.greendao.database.Database

class PoiLastUpdatedMigration : Migration {

    override fun migrate(database: Database) {
        val lastUpdatedColumnName = PoiDao.Properties.LastUpdated.columnName
        if (!hasPoiColumn(database, lastUpdatedColumnName)) {
            database.execSQL("ALTER TABLE POI ADD ${PoiDao.Properties.LastUpdated.columnName} INTEGER")
        }
    }

    private fun hasPoiColumn(database: Database, columnName: String): Boolean {
        // The column list comes from the result shape, so it is read even when POI holds no rows;
        // the query fails if POI is absent.
        val cursor = database.rawQuery("SELECT * FROM POI", null)
        var isSearchTermColumn = false
        cursor?.let {
            it.columnNames.forEach {
                if (TextUtils.equals(columnName, it)) {
                    isSearchTermColumn = true
                    // The flag turns true on an exact match and is not reset, even though
                    // iteration goes on past this point.
                    return@forEach
                }
            }
        }
        cursor?.close()
        return isSearchTermColumn
    }

    override fun getVersion(): Int = 24
}
