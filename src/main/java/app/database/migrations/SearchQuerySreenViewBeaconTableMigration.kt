/*
 * Creates the SearchQueryDao, ScreenViewDao and SitecoreBeaconTrackingDao tables, each with IF NOT
 * EXISTS, so any that already exist are left as they are while the others are still created.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.ScreenViewDao
import com.evritra.londonguide.core.models.app.SearchQueryDao
import com.evritra.londonguide.core.models.network.SitecoreBeaconTrackingDao
import org.greenrobot.greendao.database.Database

class SearchQuerySreenViewBeaconTableMigration : Migration {

    override fun migrate(database: Database) {
        SearchQueryDao.createTable(database, true)
        ScreenViewDao.createTable(database, true)
        SitecoreBeaconTrackingDao.createTable(database, true)
    }

    override fun getVersion(): Int = 16
}
