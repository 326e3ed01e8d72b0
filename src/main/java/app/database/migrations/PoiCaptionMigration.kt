/*
 * Creates the ThemeDao table without IF NOT EXISTS, so that step fails if the table is present. It
 * then adds the Caption column to POI only when hasCaptionColumn does not find it.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.ThemeDao
import com.evritra.londonguide.core.models.network.PoiDao
import org.greenrobot.greendao.database.Database

class PoiCaptionMigration : Migration {

    override fun migrate(database: Database) {
        ThemeDao.createTable(database, false)

        if (!hasCaptionColumn(database)) {
            database.execSQL("ALTER TABLE POI ADD ${PoiDao.Properties.Caption.columnName} STRING")
        }
    }

    private fun hasCaptionColumn(database: Database): Boolean {
        val cursor = database.rawQuery("SELECT * FROM POI", null)
        var isThemeColumn = false
        cursor?.let {
            it.columnNames.forEach {
                // The match is exact and case-sensitive; a null cursor leaves the result false,
                // which leads to the column being added.
                if (TextUtils.equals(PoiDao.Properties.Caption.columnName, it)) {
                    isThemeColumn = true
                    return@forEach
                }
            }
        }
        cursor?.close()
        return isThemeColumn
    }

    override fun getVersion(): Int = 10
}
