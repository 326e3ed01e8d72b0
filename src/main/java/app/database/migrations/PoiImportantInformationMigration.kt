/*
 * Adds the ImportantInformation column to POI with no prior check; SQLite rejects the ALTER TABLE
 * if that column name already exists.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.PoiDao
import org.greenrobot.greendao.database.Database

class PoiImportantInformationMigration : Migration {

    override fun migrate(database: Database) {
        database.execSQL("ALTER TABLE POI ADD ${PoiDao.Properties.ImportantInformation.columnName} STRING")
    }

    override fun getVersion(): Int = 4
}
