package app.database.migrations

import app.database.migration.Migration
import org.greenrobot.greendao.database.Database

class EmptyMigration : Migration {

    override fun migrate(database: Database) {
        // No schema changes for this version.
    }

    /**
     * Version 7 maps to a migration that changes nothing in the schema.
     */
    override fun getVersion(): Int = 7
}
