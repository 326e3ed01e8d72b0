/*
 * Creates the GeofenceDao table; false omits IF NOT EXISTS, so this fails on a database that
 * already has it.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.GeofenceDao
import org.greenrobot.greendao.database.Database

class GeofenceTableMigration : Migration {

    override fun migrate(database: Database) {
        GeofenceDao.createTable(database, false)
    }

    override fun getVersion(): Int = 2
}
