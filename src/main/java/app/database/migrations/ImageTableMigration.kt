/*
 * Creates the ImageDao table with IF NOT EXISTS, so an existing table is left unchanged.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.ImageDao
import org.greenrobot.greendao.database.Database

class ImageTableMigration : Migration {

    override fun migrate(database: Database) {
        ImageDao.createTable(database, true)
    }

    override fun getVersion(): Int = 20
}
