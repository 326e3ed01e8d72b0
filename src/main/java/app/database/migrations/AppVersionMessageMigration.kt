/*
 * Adds the message column to APP_VERSION only when it is missing, so a database that already has
 * it is left unchanged. migrate asks hasAppVersionColumn, which reads the column names of an
 * unrestricted SELECT, and issues ALTER TABLE only on a false answer.
 */
package app.database.migrations

import android.text.TextUtils
import app.database.migration.Migration
import com.evritra.londonguide.core.models.app.AppVersionDao
import org.greenrobot.greendao.database.Database

class AppVersionMessageMigration : Migration {

    override fun migrate(database: Database) {
        val messageColumnName = AppVersionDao.Properties.Message.columnName
        if (!hasAppVersionColumn(database, messageColumnName)) {
            database.execSQL("ALTER TABLE APP_VERSION ADD ${AppVersionDao.Properties.Message.columnName} STRING")
        }
    }

    private fun hasAppVersionColumn(database: Database, columnName: String): Boolean {
        // Column names come from the shape of the result, so they are available even when
        // APP_VERSION holds no rows; a null cursor leaves the answer false.
        val cursor = database.rawQuery("SELECT * FROM APP_VERSION", null)
        var isSearchTermColumn = false
        cursor?.let {
            it.columnNames.forEach {
                if (TextUtils.equals(columnName, it)) {
                    isSearchTermColumn = true
                    return@forEach
                }
            }
        }
        cursor?.close()
        return isSearchTermColumn
    }

    override fun getVersion(): Int = 15
}
