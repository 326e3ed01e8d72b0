/*
 * Adds the Theme column to POI with no existence check; SQLite raises an error if a column with
 * this name is already there.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.PoiDao
import org.greenrobot.greendao.database.Database

class PoiThemeColumnMigration : Migration {

    override fun migrate(database: Database) {
        database.execSQL("ALTER TABLE POI ADD ${PoiDao.Properties.Theme.columnName} STRING")
    }

    override fun getVersion(): Int = 3
}
