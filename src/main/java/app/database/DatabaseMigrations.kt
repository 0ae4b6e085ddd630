package app.database

import androidx.room.migration.Migration as SchemaMigration
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

object DatabaseMigrations {

    /**
     * Version 1 to 2: adds a params column to events; existing rows get NULL.
     */
    val MIGRATION_1_2 = object : SchemaMigration(1, 2) {
        override fun migrate(database: SqlDatabase) {
            database.execSQL("ALTER TABLE `events` ADD COLUMN `params` TEXT")
        }
    }

    fun getMigrations(): Array<SchemaMigration> {
        return arrayOf(MIGRATION_1_2)
    }
}
