package com.zalnevan.elvolia.module.database;

import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenDelegate;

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

    public volatile ElvoLiaDocumentDao _elvoLiaDocumentDao;

    public static void initInvalidationTracker(ElvoLiaAppDatabase_Impl database, wP.l_2 connection) {
        database.K(connection);
    }

    @Override
    @NonNull
    public RoomOpenDelegate n() {
        // The first hash must equal the identity hash inserted into room_master_table below; the
        // two change together.
        final RoomOpenDelegate _openCallback = new RoomOpenDelegate(1, "36812091990644ac6714e8302b6d4e23",
                "292c9209ec6132247f10ff54ab5b3533") {
            @Override
            public void a(@NonNull final wP.l_2 connection) {
            }

            @Override
            public void z(@NonNull final wP.l_2 connection) {
                // Drops the only table, so every stored document row is lost when this runs.
                wP.z_2.w(connection, "DROP TABLE IF EXISTS `elvolia_document`");
            }

            @Override
            public void w(@NonNull final wP.l_2 connection) {
                // Column types and NOT NULL flags here must match the expected map in h, or the
                // open check reports a mismatch.
                wP.z_2.w(connection, "CREATE TABLE IF NOT EXISTS `elvolia_document` (`did` TEXT NOT NULL, `name` TEXT, `fc` INTEGER NOT NULL, `ct` INTEGER NOT NULL, `ut` INTEGER NOT NULL, `md` TEXT, `lg` TEXT, `au` TEXT, `qr` TEXT, `ot` TEXT, `et` TEXT, `pe` TEXT, `pr` INTEGER NOT NULL, PRIMARY KEY(`did`))");
                wP.z_2.w(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running creation
                // again does not duplicate the hash.
                wP.z_2.w(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36812091990644ac6714e8302b6d4e23')");
            }

            @Override
            public void x(@NonNull final wP.l_2 connection) {
                androidx.room.util.l_2.z(connection);
            }

            @Override
            public void q(@NonNull final wP.l_2 connection) {
                initInvalidationTracker(ElvoLiaAppDatabase_Impl.this, connection);
            }

            @Override
            public void p(@NonNull final wP.l_2 connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.w_2 h(@NonNull final wP.l_2 connection) {
                // Capacity 13 matches the thirteen columns. The columns flagged true (did, fc, ct,
                // ut, pr) are the NOT NULL ones in the CREATE statement.
                final Map<String, TableInfo.w_2> _columnsElvoLiaDocument = new HashMap<String, TableInfo.w_2>(13);
                // Only did has primary-key position 1; every other column has 0.
                _columnsElvoLiaDocument.put("did", new TableInfo.w_2("did", "TEXT", true, 1, null, 1));
                _columnsElvoLiaDocument.put("name", new TableInfo.w_2("name", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("fc", new TableInfo.w_2("fc", "INTEGER", true, 0, null, 1));
                _columnsElvoLiaDocument.put("ct", new TableInfo.w_2("ct", "INTEGER", true, 0, null, 1));
                _columnsElvoLiaDocument.put("ut", new TableInfo.w_2("ut", "INTEGER", true, 0, null, 1));
                _columnsElvoLiaDocument.put("md", new TableInfo.w_2("md", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("lg", new TableInfo.w_2("lg", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("au", new TableInfo.w_2("au", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("qr", new TableInfo.w_2("qr", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("ot", new TableInfo.w_2("ot", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("et", new TableInfo.w_2("et", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("pe", new TableInfo.w_2("pe", "TEXT", false, 0, null, 1));
                _columnsElvoLiaDocument.put("pr", new TableInfo.w_2("pr", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.m_2> _foreignKeysElvoLiaDocument = new HashSet<TableInfo.m_2>(0);
                final Set<TableInfo.f_2> _indicesElvoLiaDocument = new HashSet<TableInfo.f_2>(0);
                final TableInfo _infoElvoLiaDocument = new TableInfo("elvolia_document", _columnsElvoLiaDocument, _foreignKeysElvoLiaDocument, _indicesElvoLiaDocument);
                // Reads the table as it exists on the device, for comparison with the expected
                // shape.
                final TableInfo _existingElvoLiaDocument = TableInfo.w(connection, "elvolia_document");
                // On any difference, returns false with both shapes in the message, so the
                // mismatch can be read from it.
                if (!_infoElvoLiaDocument.equals(_existingElvoLiaDocument)) {
                    return new RoomOpenDelegate.w_2(false, "elvolia_document(com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity).\n"
                            + " Expected:\n" + _infoElvoLiaDocument + "\n"
                            + " Found:\n" + _existingElvoLiaDocument);
                }
                return new RoomOpenDelegate.w_2(true, null);
            }
        };
        return _openCallback;
    }

    @Override
    @NonNull
    public InvalidationTracker v() {
        // No shadow tables or views, so only elvolia_document is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this,
                _shadowTablesMap, _viewTables, "elvolia_document");
    }

    @Override
    public void u() {
        super.wm(false, "elvolia_document");
    }

    @Override
    @NonNull
    public Set<Class<? extends wU.w_2>> T() {
        // Empty: there are no automatic migrations or specs.
        final HashSet<Class<? extends wU.w_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends wU.w_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<wU.z_2> d(@NonNull final Map<Class<? extends wU.w_2>, wU.w_2> autoMigrationSpecs) {
        final List<wU.z_2> _autoMigrations = new ArrayList<wU.z_2>();
        return _autoMigrations;
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> N() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Registers the converters the DAO reports it needs.
        _typeConvertersMap.put(ElvoLiaDocumentDao.class, ElvoLiaDocumentDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ElvoLiaDocumentDao getDocumentDao() {
        // Double-checked locking: the volatile read avoids the lock once set, and the second check
        // under the lock creates only one DAO when threads race.
        if (_elvoLiaDocumentDao != null) {
            return _elvoLiaDocumentDao;
        } else {
            synchronized(this) {
                if(_elvoLiaDocumentDao == null) {
                    _elvoLiaDocumentDao = new ElvoLiaDocumentDaoImpl(this);
                }
                return _elvoLiaDocumentDao;
            }
        }
    }
}
