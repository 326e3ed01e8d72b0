/*
 * Creates the TflLineDao table with IF NOT EXISTS, so an existing table is left unchanged.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.TflLineDao
import org.greenrobot.greendao.database.Database

class TflLineTableMigration : Migration {

    override fun migrate(database: Database) {
        TflLineDao.createTable(database, true)
    }

    override fun getVersion(): Int = 13
}
