/*
 * Schema migration for version 9 that creates the Dates table, then adds an INTEGER DatesId column
 * to POI if it is absent. Whether the column exists is found by scanning the column names of a
 * SELECT * cursor on POI.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.DatesDao
import com.evritra.londonguide.core.models.network.PoiDao
import org.greenrobot.greendao.database.Database

class PoiDatesMigration : Migration {

    override fun migrate(database: Database) {
        DatesDao.createTable(database, false)
        // Skipping the ALTER when the column is present avoids SQLite's duplicate-column error.
        if (!hasDatesIdColumn(database)) {
            database.execSQL("ALTER TABLE POI ADD " + PoiDao.Properties.DatesId.columnName + " INTEGER")
        }
    }

    private fun hasDatesIdColumn(database: Database): Boolean {
        // Only the column names are read, so an empty POI table still gives a correct answer.
        val cursor = database.rawQuery("SELECT * FROM POI", null)
        var hasDatesId = false

        if (cursor != null) {
            for (columnName in cursor.columnNames) {
                if (TextUtils.equals(PoiDao.Properties.DatesId.columnName, columnName)) {
                    hasDatesId = true
                    break
                }
            }
        }

        if (cursor != null) {
            cursor.close()
        }

        return hasDatesId
    }

    override fun getVersion(): Int {
        return 9
    }
}
