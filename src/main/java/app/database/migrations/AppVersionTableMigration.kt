/*
 * Creates the AppVersionDao table; false means no IF NOT EXISTS, so this fails if the table
 * already exists.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.AppVersionDao
import org.greenrobot.greendao.database.Database

class AppVersionTableMigration : Migration {

    override fun migrate(database: Database) {
        AppVersionDao.createTable(database, false)
    }

    override fun getVersion(): Int = 11
}
