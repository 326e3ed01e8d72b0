/*
 * Carries screen-view counts over to new screen names. For each old/new pair, copyScreenViewCount
 * reads the count stored under the old SCREEN_NAME and inserts a new row holding that count under
 * the new name. The old row is kept, and the pairs are handled in the order migrate lists them.
 */
package app.database.migrations

import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.ScreenViewDao
import org.greenrobot.greendao.database.Database

class ScreenViewCountCopyMigration : Migration {

    override fun migrate(database: Database) {
        copyScreenViewCount(database, "com.evritra.londonguide.feature.tfl.TflActivity", "com.evritra.londonguide.feature.tfl.TflFragment")
        copyScreenViewCount(database, "com.evritra.londonguide.feature.nearme.NearMePresenter", "com.evritra.londonguide.feature.nearme.NearMeActivity")
    }

    /**
     * Only the first matching row is read. No match, or a stored count of 0, leaves numberOfViews
     * at 0 and inserts nothing; 7 views under the old name produce the row (newName, 7).
     */
    @Suppress("SameParameterValue")
    private fun copyScreenViewCount(database: Database, screenName: String, newName: String) {
        var numberOfViews = 0

        val cursor = database.rawQuery("SELECT NUMBER_OF_VIEWS FROM SCREEN_VIEW WHERE SCREEN_NAME=?", arrayOf(screenName))

        cursor?.let { cursor ->
            if (cursor.count > 0) {
                cursor.moveToFirst()
                numberOfViews = cursor.getInt(0)
            }
        }
        cursor?.close()

        if (numberOfViews != 0) {
            database.beginTransaction()
            database.execSQL("INSERT INTO SCREEN_VIEW (${ScreenViewDao.Properties.ScreenName.columnName}, ${ScreenViewDao.Properties.NumberOfViews.columnName}) values ('$newName', $numberOfViews)")
            database.setTransactionSuccessful()
            database.endTransaction()
        }
    }

    override fun getVersion(): Int = 19
}
