/*
 * Holds the Room migrations. Moving from version 1 to 2 adds a nullable TEXT params column to
 * events, and getMigrations returns the migrations as an array.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `events` ADD COLUMN `params` TEXT")
        }
    }

    fun getMigrations(): Array<Migration> {
        return arrayOf(MIGRATION_1_2)
    }
}
