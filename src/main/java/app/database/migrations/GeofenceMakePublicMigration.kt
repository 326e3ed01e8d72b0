/*
 * Adds the MakePublic column to GEOFENCE as INTEGER when hasGeofenceMakePublicColumn does not find
 * it, so rerunning leaves an existing column alone.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.GeofenceDao
import org.greenrobot.greendao.database.Database

class GeofenceMakePublicMigration : Migration {

    override fun migrate(database: Database) {
        if (!hasGeofenceMakePublicColumn(database)) {
            database.execSQL("ALTER TABLE GEOFENCE ADD ${GeofenceDao.Properties.MakePublic.columnName} INTEGER")
        }
    }

    private fun hasGeofenceMakePublicColumn(database: Database): Boolean {
        // Any row count, including zero, still yields the table's column names; the query fails if
        // GEOFENCE itself is absent.
        val cursor = database.rawQuery("SELECT * FROM GEOFENCE", null)
        var isMakePublicColumn = false
        cursor?.let {
            it.columnNames.forEach {
                // TextUtils.equals compares exactly, case included, so a differently cased name
                // counts as absent.
                if (TextUtils.equals(GeofenceDao.Properties.MakePublic.columnName, it)) {
                    isMakePublicColumn = true
                    return@forEach
                }
            }
        }
        cursor?.close()
        return isMakePublicColumn
    }

    override fun getVersion(): Int = 5
}
