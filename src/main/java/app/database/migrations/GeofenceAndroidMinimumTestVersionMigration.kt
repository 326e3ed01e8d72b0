/*
 * Adds the AndroidMinimumTestVersion column to GEOFENCE as INTEGER, but only after
 * hasGeofenceAndroidMinimumTestVersionColumn reports it absent, so a table that already carries it
 * is untouched.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.GeofenceDao
import org.greenrobot.greendao.database.Database

class GeofenceAndroidMinimumTestVersionMigration : Migration {

    override fun migrate(database: Database) {
        if (!hasGeofenceAndroidMinimumTestVersionColumn(database)) {
            database.execSQL("ALTER TABLE GEOFENCE ADD ${GeofenceDao.Properties.AndroidMinimumTestVersion.columnName} INTEGER")
        }
    }

    private fun hasGeofenceAndroidMinimumTestVersionColumn(database: Database): Boolean {
        val cursor = database.rawQuery("SELECT * FROM GEOFENCE", null)
        var isMakePublicColumn = false
        // A null cursor leaves the flag false, which makes migrate add the column.
        cursor?.let {
            it.columnNames.forEach {
                if (TextUtils.equals(GeofenceDao.Properties.AndroidMinimumTestVersion.columnName, it)) {
                    isMakePublicColumn = true
                    // return@forEach only ends this lambda call, so the remaining names are still
                    // visited, but once the flag is true it stays true.
                    return@forEach
                }
            }
        }
        cursor?.close()
        return isMakePublicColumn
    }

    override fun getVersion(): Int = 6
}
