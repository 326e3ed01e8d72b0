/*
 * Schema migration for version 8 that adds a Theme column to the GEOFENCE table only when it is
 * missing, then creates the TflLine table through its DAO. The column check reads the column names
 * of a SELECT * cursor on GEOFENCE. No rows are needed for that.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.TflLineDao
import com.evritra.londonguide.core.models.network.GeofenceDao
import org.greenrobot.greendao.database.Database

class GeofenceThemeMigration : Migration {

    override fun migrate(database: Database) {
        // SQLite rejects ALTER TABLE ADD for a column that already exists, so the probe keeps this
        // step from failing on a schema that already has Theme.
        if (!hasThemeColumn(database)) {
            database.execSQL("ALTER TABLE GEOFENCE ADD " + GeofenceDao.Properties.Theme.columnName + " STRING")
        }
        TflLineDao.createTable(database, false)
    }

    private fun hasThemeColumn(database: Database): Boolean {
        // This query only reads the cursor's column names. Those are available even when GEOFENCE
        // has no rows.
        val cursor = database.rawQuery("SELECT * FROM GEOFENCE", null)
        var hasThemeColumn = false

        if (cursor != null) {
            for (columnName in cursor.columnNames) {
                if (TextUtils.equals(GeofenceDao.Properties.Theme.columnName, columnName)) {
                    hasThemeColumn = true
                    break
                }
            }
        }

        if (cursor != null) {
            cursor.close()
        }

        return hasThemeColumn
    }

    /**
     * Reports the schema version this migration belongs to.
     */
    override fun getVersion(): Int {
        return 8
    }
}
