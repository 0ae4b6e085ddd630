/*
 * Implements the Room database for a single `events` table keyed by a text `_id`. When Room opens
 * the database it uses createOpenDelegate: the delegate creates the table and the master table
 * that holds the identity hash, drops FTS sync triggers before a migration, checks the table on
 * disk against the expected columns, and starts invalidation tracking on each open.
 * createInvalidationTracker and clearAllTables both name `events` as the only table. getEventDao
 * builds one DAO on first use and shares it across threads. No auto-migrations or auto-migration
 * specs are declared.
 */
package com.zalnevan.statistic.data;

import androidx.annotation.NonNull;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.database.StatisticEventDao;
import app.database.StatisticEventDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class JBStatisticDatabase_Impl extends JBStatisticDatabase {
  // Volatile so that the unlocked null check in getEventDao sees a DAO that another thread stored
  // inside the synchronized block.
  public volatile StatisticEventDao _eventDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The arguments are the schema version 2, the identity hash and the legacy hash. Room compares
    // the identity hash with the value stored in room_master_table, so it must stay equal to the
    // string inserted in createAllTables.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "2e3a127229845069a772318c6485d2ce", "d0e52e34ded5c946bc30ec73b90ee257") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `events` (`_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `name` TEXT, `params` TEXT, PRIMARY KEY(`_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps the table to a single row, and OR REPLACE overwrites that row
        // instead of failing when it already exists.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e3a127229845069a772318c6485d2ce')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `events`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open, so change tracking for `events` is set up again on each new
        // connection.
        JBStatisticDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(5);
        // `_id` has primary-key position 1 and the other columns have 0, which mirrors PRIMARY
        // KEY(`_id`). notNull is true only for _id, type and time, which matches the NOT NULL
        // columns in createAllTables.
        _columnsEvents.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(connection, "events");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails validation. The message prints both the expected table and the found table, so the
        // mismatch can be read off.
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenDelegate.ValidationResult(false, "events(com.zalnevan.statistic.event.JBStatisticEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // `events` is the only observed table, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
  }

  @Override
  public void clearAllTables() {
    // false is the foreign-key flag, since the schema declares no foreign keys.
    super.performClear(false, "events");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes that its implementation reports it needs.
    _typeConvertersMap.put(StatisticEventDao.class, StatisticEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public StatisticEventDao getEventDao() {
    // This is double-checked locking. Once the DAO is set, the fast path skips the lock, and the
    // second check inside the lock stops two threads from both constructing a DAO.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new StatisticEventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
