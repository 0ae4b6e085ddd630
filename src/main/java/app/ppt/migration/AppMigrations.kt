/*
 * Declares a Room migration from schema version 1 to 2 that runs no SQL and leaves every table
 * unchanged.
 */
package app.ppt.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppMigrations {
    val migrations: Array<Migration>
        get() = emptyArray()

    @JvmField
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 无结构变更
        }
    }
}
