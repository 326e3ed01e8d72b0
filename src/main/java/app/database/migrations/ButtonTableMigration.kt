/*
 * Creates the ButtonDao table; true adds IF NOT EXISTS, so an existing table is left as it is.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.network.ButtonDao
import org.greenrobot.greendao.database.Database

class ButtonTableMigration : Migration {

    override fun migrate(database: Database) {
        ButtonDao.createTable(database, true)
    }

    override fun getVersion(): Int = 22
}
