/*
 * Builds and hands out one shared Room database that holds the document entity table. getDatabase
 * creates it on the first call from the application context, registers the migrations from
 * AppMigrations and the open/create callback, and caches the result. The entity's DAO is reached
 * through documentDao. Queries are allowed on the main thread.
 */
package com.zalnevan.elvolia.module.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dordenia.common.app.AppContext
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity
import app.document.dao.ElvoLiaDocumentDao
import app.ppt.migration.AppMigrations
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [
        ElvoLiaDocumentEntity::class
    ],
    version = ElvoLiaAppDatabase.VERSION
)
abstract class ElvoLiaAppDatabase : RoomDatabase() {
    companion object {
        const val VERSION = 1

        private const val DATABASE_NAME = "jb_elvolia.db"

        @Volatile
        private var instance: ElvoLiaAppDatabase? = null

        private val migrationCallback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }

        private fun createDatabase(): ElvoLiaAppDatabase {
            val builder = Room.databaseBuilder(
                AppContext.getContext(),
                ElvoLiaAppDatabase::class.java,
                DATABASE_NAME
            )
                .addCallback(migrationCallback)
                .allowMainThreadQueries()

            return builder.addMigrations(*AppMigrations.migrations)
                .fallbackToDestructiveMigration(false)
                .build()
        }

        fun getInstance() = getDatabase()

        /**
         * Double-checked locking. The read without the lock serves the common case. The second
         * check under the lock stops two threads that both saw null from each building a database.
         */
        fun getDatabase() = instance ?: synchronized(this) {
            instance ?: createDatabase().also { instance = it }
        }
    }

    abstract val documentDao: ElvoLiaDocumentDao
}
