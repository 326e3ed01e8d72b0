/*
 * Adds eleven colour columns to THEME: five for the layer screen and six for the POI view. Each is
 * added as text only when hasThemeColumn does not find it, so a table that already has some of the
 * columns gains only the missing ones instead of failing on duplicates. hasThemeColumn re-reads
 * the column list on every call, so each check sees the table as it stands at that step.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.ThemeDao
import org.greenrobot.greendao.database.Database

class ThemeColourColumnsMigration : Migration {

    override fun migrate(database: Database) {
        // The steps do not depend on each other; reordering them changes only where each column
        // lands, since ALTER TABLE ADD appends at the end.
        val layerScreenBylineColumnName = ThemeDao.Properties.LayerScreenBylineColour.columnName
        if (!hasThemeColumn(database, layerScreenBylineColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.LayerScreenBylineColour.columnName} STRING")
        }

        val layerScreenOfferTitleColumnName = ThemeDao.Properties.LayerScreenOfferTitleColour.columnName
        if (!hasThemeColumn(database, layerScreenOfferTitleColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.LayerScreenOfferTitleColour.columnName} STRING")
        }

        val layerScreenOfferDescriptionColumnName = ThemeDao.Properties.LayerScreenOfferDescriptionColour.columnName
        if (!hasThemeColumn(database, layerScreenOfferDescriptionColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.LayerScreenOfferDescriptionColour.columnName} STRING")
        }

        val layerScreenOfferBackgroundColumnName = ThemeDao.Properties.LayerScreenOfferBackgroundColour.columnName
        if (!hasThemeColumn(database, layerScreenOfferBackgroundColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.LayerScreenOfferBackgroundColour.columnName} STRING")
        }

        // This local holds the name of the LayerScreenSaveButtonColoursSelectedIconColour column.
        val layerScreenSaveButtonColourColumnName = ThemeDao.Properties.LayerScreenSaveButtonColoursSelectedIconColour.columnName
        if (!hasThemeColumn(database, layerScreenSaveButtonColourColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.LayerScreenSaveButtonColoursSelectedIconColour.columnName} STRING")
        }

        val poiDividerColourColumnName = ThemeDao.Properties.PoiDividerColour.columnName
        if (!hasThemeColumn(database, poiDividerColourColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.PoiDividerColour.columnName} STRING")
        }

        val poiActionIconColourColumnName = ThemeDao.Properties.PoiActionIconColour.columnName
        if (!hasThemeColumn(database, poiActionIconColourColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.PoiActionIconColour.columnName} STRING")
        }

        // This local holds the name of the PoiSaveButtonColoursSelectedIconColour column.
        val poiSaveButtonStateColourColumnName = ThemeDao.Properties.PoiSaveButtonColoursSelectedIconColour.columnName
        if (!hasThemeColumn(database, poiSaveButtonStateColourColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.PoiSaveButtonColoursSelectedIconColour.columnName} STRING")
        }

        val poiOfferTitleColourColumnName = ThemeDao.Properties.PoiOfferTitleColour.columnName
        if (!hasThemeColumn(database, poiOfferTitleColourColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.PoiOfferTitleColour.columnName} STRING")
        }

        val poiOfferDescriptionColourColumnName = ThemeDao.Properties.PoiOfferDescriptionColour.columnName
        if (!hasThemeColumn(database, poiOfferDescriptionColourColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.PoiOfferDescriptionColour.columnName} STRING")
        }

        val poiOfferBackgroundColourColumnName = ThemeDao.Properties.PoiOfferBackgroundColour.columnName
        if (!hasThemeColumn(database, poiOfferBackgroundColourColumnName)) {
            database.execSQL("ALTER TABLE THEME ADD ${ThemeDao.Properties.PoiOfferBackgroundColour.columnName} STRING")
        }
    }

    /**
     * Returns true only when some column of THEME matches columnName exactly, case included.
     */
    private fun hasThemeColumn(database: Database, columnName: String): Boolean {
        // With eleven checks, THEME is queried eleven times; each result is used only for its
        // column names and is closed right after.
        val cursor = database.rawQuery("SELECT * FROM THEME", null)
        var isSearchTermColumn = false
        // A null cursor leaves the flag false, so the caller adds the column.
        cursor?.let {
            it.columnNames.forEach {
                if (TextUtils.equals(columnName, it)) {
                    isSearchTermColumn = true
                    // This return ends only the current lambda call, so the remaining names are
                    // still compared; the flag keeps its true value.
                    return@forEach
                }
            }
        }
        cursor?.close()
        return isSearchTermColumn
    }




    override fun getVersion(): Int = 14
}
