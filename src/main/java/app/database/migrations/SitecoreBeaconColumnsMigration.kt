/*
 * Adds four text columns, Type, GoalId, Data and DataKey, to SITECORE_BEACON_TRACKING, each
 * guarded by its own hasSitecoreBeaconColumn call. Because every column is checked separately, a
 * table that already has some of them gains only the missing ones.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.SitecoreBeaconTrackingDao
import org.greenrobot.greendao.database.Database

class SitecoreBeaconColumnsMigration : Migration {

    override fun migrate(database: Database) {
        val typeColumnName = SitecoreBeaconTrackingDao.Properties.Type.columnName
        // Each check runs a fresh SELECT, so it reflects any column added by an earlier step in
        // this method.
        if (!hasSitecoreBeaconColumn(database, typeColumnName)) {
            database.execSQL("ALTER TABLE SITECORE_BEACON_TRACKING ADD ${SitecoreBeaconTrackingDao.Properties.Type.columnName} STRING")
        }

        val goalIdColumnName = SitecoreBeaconTrackingDao.Properties.GoalId.columnName
        if (!hasSitecoreBeaconColumn(database, goalIdColumnName)) {
            database.execSQL("ALTER TABLE SITECORE_BEACON_TRACKING ADD ${SitecoreBeaconTrackingDao.Properties.GoalId.columnName} STRING")
        }

        val dataColumnName = SitecoreBeaconTrackingDao.Properties.Data.columnName
        if (!hasSitecoreBeaconColumn(database, dataColumnName)) {
            database.execSQL("ALTER TABLE SITECORE_BEACON_TRACKING ADD ${SitecoreBeaconTrackingDao.Properties.Data.columnName} STRING")
        }

        val dataKeyColumnName = SitecoreBeaconTrackingDao.Properties.DataKey.columnName
        if (!hasSitecoreBeaconColumn(database, dataKeyColumnName)) {
            database.execSQL("ALTER TABLE SITECORE_BEACON_TRACKING ADD ${SitecoreBeaconTrackingDao.Properties.DataKey.columnName} STRING")
        }
    }

    private fun hasSitecoreBeaconColumn(database: Database, columnName: String): Boolean {
        // The query needs the table to exist; column names are read from the result shape, so an
        // empty table still reports them.
        val cursor = database.rawQuery("SELECT * FROM SITECORE_BEACON_TRACKING", null)
        var isSearchTermColumn = false
        cursor?.let {
            it.columnNames.forEach {
                if (TextUtils.equals(columnName, it)) {
                    isSearchTermColumn = true
                    // return@forEach skips to the next name rather than leaving the loop; the flag
                    // is never set back to false.
                    return@forEach
                }
            }
        }
        cursor?.close()
        return isSearchTermColumn
    }

    override fun getVersion(): Int = 17
}
