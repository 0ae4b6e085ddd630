/*
 * Declares the Room database that holds the events table and hands out one shared instance, built
 * from the app context on first request. getDatabase creates that instance under a lock, and
 * getEventDao supplies the DAO the helper uses.
 */
package com.zalnevan.statistic.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomDatabase.Callback
import com.dordenia.common.app.AppContext
import app.database.DatabaseMigrations
import app.database.StatisticEventDao
import app.log.Logger
import com.zalnevan.statistic.event.JBStatisticEvent
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [JBStatisticEvent::class], version = JBStatisticDatabase.DATABASE_VERSION)
abstract class JBStatisticDatabase : RoomDatabase() {

    companion object {

        const val DATABASE_NAME = "jb_statistic.db"

        const val DATABASE_VERSION = 2

        /**
         * Volatile so that a thread reading it outside the lock sees a fully assigned instance.
         */
        @Volatile
        private var instance: JBStatisticDatabase? = null

        private val callback = object : Callback() {

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Logger.debug("JBStatistic database onOpen")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Logger.debug("JBStatistic database onCreate")
            }
        }

        fun getDatabase(): JBStatisticDatabase {
            // Checked again inside the lock so that two threads racing here build only one
            // database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase().also { instance = it }
            }
        }

        fun buildDatabase(): JBStatisticDatabase {
            // Queries are allowed on the main thread. If no supplied migration covers the stored
            // version, Room drops and recreates the tables, which discards any saved events.
            return Room.databaseBuilder(AppContext.getContext(), JBStatisticDatabase::class.java, DATABASE_NAME)
                .addCallback(callback)
                .allowMainThreadQueries()
                .addMigrations(*DatabaseMigrations.getMigrations())
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    abstract fun getEventDao(): StatisticEventDao
}
