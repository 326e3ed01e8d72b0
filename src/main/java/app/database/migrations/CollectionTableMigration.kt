/*
 * Creates the CollectionDao table; false omits IF NOT EXISTS, so creation fails when the table
 * already exists.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.CollectionDao
import org.greenrobot.greendao.database.Database

class CollectionTableMigration : Migration {

    override fun migrate(database: Database) {
        CollectionDao.createTable(database, false)
    }

    override fun getVersion(): Int = 12
}
