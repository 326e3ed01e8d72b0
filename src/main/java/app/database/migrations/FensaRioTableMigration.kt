package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.CuratedItineraryDao
import com.evritra.londonguide.core.models.app.FensaRioDao
import org.greenrobot.greendao.database.Database

class FensaRioTableMigration : Migration {

    override fun migrate(database: Database) {
        // Both are created with IF NOT EXISTS, so tables already present keep their rows.
        FensaRioDao.createTable(database, true)
        CuratedItineraryDao.createTable(database, true)
    }

    override fun getVersion(): Int = 23
}
