/*
 * Adds the AccessibilityUrl column to POI only when hasPoiColumn does not find it among the names
 * returned by an unrestricted SELECT on POI, so a database that already has the column is left
 * unchanged.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.PoiDao
import org.greenrobot.greendao.database.Database

class PoiAccessibilityUrlMigration : Migration {

    override fun migrate(database: Database) {
        val accessibilityUrlColumnName = PoiDao.Properties.AccessibilityUrl.columnName
        if (!hasPoiColumn(database, accessibilityUrlColumnName)) {
            database.execSQL("ALTER TABLE POI ADD ${PoiDao.Properties.AccessibilityUrl.columnName} STRING")
        }
    }

    private fun hasPoiColumn(database: Database, columnName: String): Boolean {
        // Column names come from the result shape, so an empty POI table still reports them; a
        // null cursor yields false.
        val cursor = database.rawQuery("SELECT * FROM POI", null)
        var isSearchTermColumn = false
        cursor?.let {
            it.columnNames.forEach {
                if (TextUtils.equals(columnName, it)) {
                    isSearchTermColumn = true
                    return@forEach
                }
            }
        }
        cursor?.close()
        return isSearchTermColumn
    }

    override fun getVersion(): Int = 18
}
