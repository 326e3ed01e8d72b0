/*
 * One schema step: the version it brings, and the change itself.
 */
package app.database.migration

import org.greenrobot.greendao.database.Database

interface Migration {
    fun getVersion(): Int

    fun migrate(db: Database)
}
