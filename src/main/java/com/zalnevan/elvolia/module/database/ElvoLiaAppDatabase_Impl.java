/*
 * Room database implementation for the elvolia_document table. createOpenDelegate supplies the
 * open, create, drop, migrate and schema-check callbacks. Room uses this delegate when it opens
 * the file: onCreate and createAllTables run for a fresh file, onValidateSchema compares the live
 * table with the expected layout, and onOpen starts change tracking through
 * createInvalidationTracker's table list. getDocumentDao hands out one shared DAO that is built
 * lazily on this database.
 */
package com.zalnevan.elvolia.module.database;

import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.document.dao.ElvoLiaDocumentDao;
import app.document.dao.ElvoLiaDocumentDaoImpl;

import androidx.annotation.NonNull;

/**
 * Schema version 1 with the single table elvolia_document, keyed by did; no foreign keys, indices,
 * views or migrations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ElvoLiaAppDatabase_Impl extends ElvoLiaAppDatabase {

    // Volatile so that a DAO published under the lock in getDocumentDao is fully visible to
    // threads that read it without locking.
    public volatile ElvoLiaDocumentDao _elvoLiaDocumentDao;

    // Static bridge that lets the anonymous delegate call the outer database's tracker setup on
    // the connection being opened.
    public static void initInvalidationTracker(ElvoLiaAppDatabase_Impl database, SQLiteConnection connection) {
        database.internalInitInvalidationTracker(connection);
    }

    @Override
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // The first hash must equal the identity hash that createAllTables writes into
        // room_master_table; Room compares the stored value with it on open.
        final RoomOpenDelegate _openCallback = new RoomOpenDelegate(1, "36812091990644ac6714e8302b6d4e23",
                "299862e1dc5ba9c4a02088fb75b61cec") {
            // Left empty because table creation happens in createAllTables.
            @Override
            public void onCreate(@NonNull final SQLiteConnection connection) {
            }

            // Used when Room rebuilds the file destructively; it removes the only app table.
            @Override
            public void dropAllTables(@NonNull final SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `elvolia_document`");
            }

            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // The NOT NULL columns here (did, fc, ct, ut, pr) must match the notNull flags
                // checked in onValidateSchema, or validation fails on a file created by this
                // statement.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `elvolia_document` (`did` TEXT NOT NULL, `name` TEXT, `fc` INTEGER NOT NULL, `ct` INTEGER NOT NULL, `ut` INTEGER NOT NULL, `md` TEXT, `lg` TEXT, `au` TEXT, `qr` TEXT, `ot` TEXT, `et` TEXT, `pe` TEXT, `pr` INTEGER NOT NULL, PRIMARY KEY(`did`))");
                // Room's bookkeeping table; id 42 is the fixed row that holds the schema hash.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36812091990644ac6714e8302b6d4e23')");
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                // Drops Room's FTS sync triggers before a migration; this schema declares no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onOpen(@NonNull final SQLiteConnection connection) {
                // Tracking must start on every open so that writes to elvolia_document notify
                // observers.
                initInvalidationTracker(ElvoLiaAppDatabase_Impl.this, connection);
            }

            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
                // Column arguments are name, type, notNull, primary-key position, default and
                // origin; only did has position 1, which makes it the sole key.
                final Map<String, TableInfo.Column> _columnsElvoLiaDocument = new HashMap<String, TableInfo.Column>(13);
                _columnsElvoLiaDocument.put("did", new TableInfo.Column("did", "TEXT", true, 1, null, 1));
                _columnsElvoLiaDocument.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("fc", new TableInfo.Column("fc", "INTEGER", true, 0, null, 1));
                _columnsElvoLiaDocument.put("ct", new TableInfo.Column("ct", "INTEGER", true, 0, null, 1));
                _columnsElvoLiaDocument.put("ut", new TableInfo.Column("ut", "INTEGER", true, 0, null, 1));
                _columnsElvoLiaDocument.put("md", new TableInfo.Column("md", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("lg", new TableInfo.Column("lg", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("au", new TableInfo.Column("au", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("qr", new TableInfo.Column("qr", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("ot", new TableInfo.Column("ot", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("pe", new TableInfo.Column("pe", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("pr", new TableInfo.Column("pr", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> _foreignKeysElvoLiaDocument = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesElvoLiaDocument = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoElvoLiaDocument = new TableInfo("elvolia_document", _columnsElvoLiaDocument, _foreignKeysElvoLiaDocument, _indicesElvoLiaDocument);
                // Reads the table as it exists on disk, so any column that differs in name, type,
                // nullability or key position breaks equality.
                final TableInfo _existingElvoLiaDocument = TableInfo.read(connection, "elvolia_document");
                // For example, a file whose table lacks pr, or has fc as nullable, fails here, and
                // the message shows the expected and found layouts side by side.
                if (!_infoElvoLiaDocument.equals(_existingElvoLiaDocument)) {
                    return new RoomOpenDelegate.ValidationResult(false, "elvolia_document(com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity).\n"
                            + " Expected:\n" + _infoElvoLiaDocument + "\n"
                            + " Found:\n" + _existingElvoLiaDocument);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openCallback;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so only elvolia_document is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this,
                _shadowTablesMap, _viewTables, "elvolia_document");
    }

    @Override
    public void clearAllTables() {
        // Passing false tells Room there are no foreign-key checks to suspend while rows are
        // deleted.
        super.performClear(false, "elvolia_document");
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because the schema has no auto-migrations, so there are no specs to supply.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room must provide every converter the DAO implementation lists before the DAO is built.
        _typeConvertersMap.put(ElvoLiaDocumentDao.class, ElvoLiaDocumentDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ElvoLiaDocumentDao getDocumentDao() {
        // Fast path without locking once the DAO exists.
        if (_elvoLiaDocumentDao != null) {
            return _elvoLiaDocumentDao;
        } else {
            synchronized(this) {
                // Re-checked under the lock so two threads racing past the first check still
                // create only one DAO.
                if(_elvoLiaDocumentDao == null) {
                    _elvoLiaDocumentDao = new ElvoLiaDocumentDaoImpl(this);
                }
                return _elvoLiaDocumentDao;
            }
        }
    }
}
