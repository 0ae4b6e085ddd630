/*
 * Implements the document DAO on Room's SQLite driver API. Every method hands a block to
 * DBUtil.performBlocking on the shared RoomDatabase: reads ask for a read-only connection without
 * a transaction, and writes ask for a writable one inside a transaction. Writes go through three
 * adapters built once in the constructor, which bind entity fields to INSERT, UPDATE and DELETE
 * statements. Reads prepare a statement, step its rows and copy columns into the thirteen-argument
 * ElvoLiaDocumentEntity constructor. They close the statement in a finally block.
 */
package app.document.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ElvoLiaDocumentDaoImpl implements ElvoLiaDocumentDao {
  // The database every method passes to performBlocking. No connection is held between calls; each
  // block receives one for its own duration.
  public final RoomDatabase __db;

  // Shared by all three insert overloads. Its statement uses OR REPLACE, so inserting an existing
  // did overwrites that row.
  public final EntityInsertAdapter<ElvoLiaDocumentEntity> __insertAdapterOfElvoLiaDocumentEntity;

  // Used by both delete overloads. It binds only did, so no other field of the passed entity
  // affects which row is removed.
  public final EntityDeleteOrUpdateAdapter<ElvoLiaDocumentEntity> __deleteAdapterOfElvoLiaDocumentEntity;

  // Used by both update overloads. It rewrites all thirteen columns of the row whose did matches
  // the entity's.
  public final EntityDeleteOrUpdateAdapter<ElvoLiaDocumentEntity> __updateAdapterOfElvoLiaDocumentEntity;

  // The three adapters are built once here and reused by every call. Their SQL and bind slots must
  // stay in step with the elvolia_document schema.
  public ElvoLiaDocumentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a row that conflicts on the key is deleted and the new one inserted, so
    // insert works as an upsert. The thirteen placeholders follow the column list from did to pr,
    // and bind must fill them in that order.
    this.__insertAdapterOfElvoLiaDocumentEntity = new EntityInsertAdapter<ElvoLiaDocumentEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `elvolia_document` (`did`,`name`,`fc`,`ct`,`ut`,`md`,`lg`,`au`,`qr`,`ot`,`et`,`pe`,`pr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ElvoLiaDocumentEntity entity) {
        // Slots are 1-based and match the column list. A null text field is bound as SQL NULL
        // rather than skipped, so every slot is always set.
        if (entity.getDocumentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDocumentId());
        }
        if (entity.getDocumentName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDocumentName());
        }
        // These four values are bound with no null check, so the row always gets a number. The
        // read methods cast fc and pr back to int and keep ct and ut as long.
        statement.bindLong(3, entity.getFileCount());
        statement.bindLong(4, entity.getCreateTime());
        statement.bindLong(5, entity.getUpdateTime());
        if (entity.getMd5() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMd5());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLanguage());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAuthor());
        }
        if (entity.getQrCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getQrCode());
        }
        if (entity.getOutlineText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getOutlineText());
        }
        if (entity.getExtraText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getExtraText());
        }
        if (entity.getProcessTag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getProcessTag());
        }
        statement.bindLong(13, entity.getProgress());
      }
    };
    // The row is chosen only by did. If the entity's did is null, the clause becomes did = NULL,
    // which is never true in SQL, so nothing is deleted.
    this.__deleteAdapterOfElvoLiaDocumentEntity = new EntityDeleteOrUpdateAdapter<ElvoLiaDocumentEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `elvolia_document` WHERE `did` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ElvoLiaDocumentEntity entity) {
        if (entity.getDocumentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDocumentId());
        }
      }
    };
    // OR ABORT makes a constraint violation stop the statement with an error instead of silently
    // replacing rows. The fourteenth placeholder is the WHERE key, so an entity whose did matches
    // no row changes nothing.
    this.__updateAdapterOfElvoLiaDocumentEntity = new EntityDeleteOrUpdateAdapter<ElvoLiaDocumentEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `elvolia_document` SET `did` = ?,`name` = ?,`fc` = ?,`ct` = ?,`ut` = ?,`md` = ?,`lg` = ?,`au` = ?,`qr` = ?,`ot` = ?,`et` = ?,`pe` = ?,`pr` = ? WHERE `did` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ElvoLiaDocumentEntity entity) {
        if (entity.getDocumentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDocumentId());
        }
        if (entity.getDocumentName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDocumentName());
        }
        statement.bindLong(3, entity.getFileCount());
        statement.bindLong(4, entity.getCreateTime());
        statement.bindLong(5, entity.getUpdateTime());
        if (entity.getMd5() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMd5());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLanguage());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAuthor());
        }
        if (entity.getQrCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getQrCode());
        }
        if (entity.getOutlineText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getOutlineText());
        }
        if (entity.getExtraText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getExtraText());
        }
        if (entity.getProcessTag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getProcessTag());
        }
        statement.bindLong(13, entity.getProgress());
        // Slot 14 comes from the same getter as slot 1. An update therefore cannot move a row to a
        // new did; it only rewrites the other columns in place.
        if (entity.getDocumentId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getDocumentId());
        }
      }
    };
  }

  @Override
  public void clear() {
    // The false and true arguments ask for a writable connection inside a transaction, the same
    // mode as the other writes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // There is no WHERE clause, so this removes every row of elvolia_document.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM elvolia_document");
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int count() {
    // The true and false arguments ask for a read-only connection with no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(*) FROM elvolia_document");
      try {
        final int _result;
        // COUNT(*) always yields one row, even on an empty table where its value is 0, so the else
        // branch is only a fallback. For example, five stored documents give 5.
        if (_stmt.step()) {
          // SQLite returns the count as a 64-bit value, and it is narrowed to int here.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ElvoLiaDocumentEntity findById(final String documentId) {
    // Read-only and outside a transaction, like the other queries.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM elvolia_document WHERE did=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id binds NULL. did=NULL never matches, so the method then returns null rather
        // than any row.
        if (documentId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, documentId);
        }
        // SELECT * does not fix column positions in the query text, so each index is looked up by
        // name. A missing column throws here, before any row is read.
        final int _columnIndexOfDocumentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "did");
        final int _columnIndexOfDocumentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfFileCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ct");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ut");
        final int _columnIndexOfMd5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "md");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lg");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "au");
        final int _columnIndexOfQrCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qr");
        final int _columnIndexOfOutlineText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ot");
        final int _columnIndexOfExtraText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "et");
        final int _columnIndexOfProcessTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pe");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pr");
        final ElvoLiaDocumentEntity _result;
        // Only the first row is stepped. With no matching row the result is null, which is why
        // findById is declared @Nullable.
        if (_stmt.step()) {
          final String _tmpDocumentId;
          // A text column read as SQL NULL is kept as a Java null rather than read as text.
          if (_stmt.isNull(_columnIndexOfDocumentId)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _stmt.getText(_columnIndexOfDocumentId);
          }
          final String _tmpDocumentName;
          if (_stmt.isNull(_columnIndexOfDocumentName)) {
            _tmpDocumentName = null;
          } else {
            _tmpDocumentName = _stmt.getText(_columnIndexOfDocumentName);
          }
          final int _tmpFileCount;
          _tmpFileCount = (int) (_stmt.getLong(_columnIndexOfFileCount));
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final String _tmpMd5;
          if (_stmt.isNull(_columnIndexOfMd5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _stmt.getText(_columnIndexOfMd5);
          }
          final String _tmpLanguage;
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          final String _tmpQrCode;
          if (_stmt.isNull(_columnIndexOfQrCode)) {
            _tmpQrCode = null;
          } else {
            _tmpQrCode = _stmt.getText(_columnIndexOfQrCode);
          }
          final String _tmpOutlineText;
          if (_stmt.isNull(_columnIndexOfOutlineText)) {
            _tmpOutlineText = null;
          } else {
            _tmpOutlineText = _stmt.getText(_columnIndexOfOutlineText);
          }
          final String _tmpExtraText;
          if (_stmt.isNull(_columnIndexOfExtraText)) {
            _tmpExtraText = null;
          } else {
            _tmpExtraText = _stmt.getText(_columnIndexOfExtraText);
          }
          final String _tmpProcessTag;
          if (_stmt.isNull(_columnIndexOfProcessTag)) {
            _tmpProcessTag = null;
          } else {
            _tmpProcessTag = _stmt.getText(_columnIndexOfProcessTag);
          }
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(_columnIndexOfProgress));
          // The argument order must match the constructor: did, name, fc, ct, ut, md, lg, au, qr,
          // ot, et, pe, pr. Swapping two String arguments would still compile but fill the wrong
          // fields.
          _result = new ElvoLiaDocumentEntity(_tmpDocumentId,_tmpDocumentName,_tmpFileCount,_tmpCreateTime,_tmpUpdateTime,_tmpMd5,_tmpLanguage,_tmpAuthor,_tmpQrCode,_tmpOutlineText,_tmpExtraText,_tmpProcessTag,_tmpProgress);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ElvoLiaDocumentEntity> getAllOrderByUpdateTime() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Each column is listed and aliased, which fixes positions 0 to 12, so the loop below reads
      // by fixed index instead of looking columns up by name. ORDER BY ut DESC puts the largest ut
      // first: rows with ut 300, 100 and 200 come back as 300, 200, 100.
      final String _sql = "SELECT `elvolia_document`.`did` AS `did`, `elvolia_document`.`name` AS `name`, `elvolia_document`.`fc` AS `fc`, `elvolia_document`.`ct` AS `ct`, `elvolia_document`.`ut` AS `ut`, `elvolia_document`.`md` AS `md`, `elvolia_document`.`lg` AS `lg`, `elvolia_document`.`au` AS `au`, `elvolia_document`.`qr` AS `qr`, `elvolia_document`.`ot` AS `ot`, `elvolia_document`.`et` AS `et`, `elvolia_document`.`pe` AS `pe`, `elvolia_document`.`pr` AS `pr` FROM elvolia_document ORDER BY ut DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The list exists before any row is read, so an empty table returns an empty list. Despite
        // the @Nullable on the interface, this method never returns null.
        final List<ElvoLiaDocumentEntity> _result = new ArrayList<ElvoLiaDocumentEntity>();
        // Each step advances one row and returns false after the last, which ends the loop.
        while (_stmt.step()) {
          final ElvoLiaDocumentEntity _item;
          final String _tmpDocumentId;
          // Index 0 is did, and the following indices run in SELECT-list order up to 12 for pr. A
          // change to the column list must shift these numbers to match.
          if (_stmt.isNull(0)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _stmt.getText(0);
          }
          final String _tmpDocumentName;
          if (_stmt.isNull(1)) {
            _tmpDocumentName = null;
          } else {
            _tmpDocumentName = _stmt.getText(1);
          }
          final int _tmpFileCount;
          _tmpFileCount = (int) (_stmt.getLong(2));
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(3);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(4);
          final String _tmpMd5;
          if (_stmt.isNull(5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _stmt.getText(5);
          }
          final String _tmpLanguage;
          if (_stmt.isNull(6)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _stmt.getText(6);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(7)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(7);
          }
          final String _tmpQrCode;
          if (_stmt.isNull(8)) {
            _tmpQrCode = null;
          } else {
            _tmpQrCode = _stmt.getText(8);
          }
          final String _tmpOutlineText;
          if (_stmt.isNull(9)) {
            _tmpOutlineText = null;
          } else {
            _tmpOutlineText = _stmt.getText(9);
          }
          final String _tmpExtraText;
          if (_stmt.isNull(10)) {
            _tmpExtraText = null;
          } else {
            _tmpExtraText = _stmt.getText(10);
          }
          final String _tmpProcessTag;
          if (_stmt.isNull(11)) {
            _tmpProcessTag = null;
          } else {
            _tmpProcessTag = _stmt.getText(11);
          }
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(12));
          // Items are appended in the order SQLite yields them, so the list keeps the ORDER BY
          // sequence.
          _item = new ElvoLiaDocumentEntity(_tmpDocumentId,_tmpDocumentName,_tmpFileCount,_tmpCreateTime,_tmpUpdateTime,_tmpMd5,_tmpLanguage,_tmpAuthor,_tmpQrCode,_tmpOutlineText,_tmpExtraText,_tmpProcessTag,_tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even if reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<ElvoLiaDocumentEntity> getAllOrderByCreateTime() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Same mapping as getAllOrderByUpdateTime, but sorted by ct descending, so the largest ct
      // comes first.
      final String _sql = "SELECT `elvolia_document`.`did` AS `did`, `elvolia_document`.`name` AS `name`, `elvolia_document`.`fc` AS `fc`, `elvolia_document`.`ct` AS `ct`, `elvolia_document`.`ut` AS `ut`, `elvolia_document`.`md` AS `md`, `elvolia_document`.`lg` AS `lg`, `elvolia_document`.`au` AS `au`, `elvolia_document`.`qr` AS `qr`, `elvolia_document`.`ot` AS `ot`, `elvolia_document`.`et` AS `et`, `elvolia_document`.`pe` AS `pe`, `elvolia_document`.`pr` AS `pr` FROM elvolia_document ORDER BY ct DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // As with the other listing, an empty table gives an empty list, never null.
        final List<ElvoLiaDocumentEntity> _result = new ArrayList<ElvoLiaDocumentEntity>();
        while (_stmt.step()) {
          final ElvoLiaDocumentEntity _item;
          final String _tmpDocumentId;
          if (_stmt.isNull(0)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _stmt.getText(0);
          }
          final String _tmpDocumentName;
          if (_stmt.isNull(1)) {
            _tmpDocumentName = null;
          } else {
            _tmpDocumentName = _stmt.getText(1);
          }
          final int _tmpFileCount;
          _tmpFileCount = (int) (_stmt.getLong(2));
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(3);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(4);
          final String _tmpMd5;
          if (_stmt.isNull(5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _stmt.getText(5);
          }
          final String _tmpLanguage;
          if (_stmt.isNull(6)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _stmt.getText(6);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(7)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(7);
          }
          final String _tmpQrCode;
          if (_stmt.isNull(8)) {
            _tmpQrCode = null;
          } else {
            _tmpQrCode = _stmt.getText(8);
          }
          final String _tmpOutlineText;
          if (_stmt.isNull(9)) {
            _tmpOutlineText = null;
          } else {
            _tmpOutlineText = _stmt.getText(9);
          }
          final String _tmpExtraText;
          if (_stmt.isNull(10)) {
            _tmpExtraText = null;
          } else {
            _tmpExtraText = _stmt.getText(10);
          }
          final String _tmpProcessTag;
          if (_stmt.isNull(11)) {
            _tmpProcessTag = null;
          } else {
            _tmpProcessTag = _stmt.getText(11);
          }
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(12));
          _item = new ElvoLiaDocumentEntity(_tmpDocumentId,_tmpDocumentName,_tmpFileCount,_tmpCreateTime,_tmpUpdateTime,_tmpMd5,_tmpLanguage,_tmpAuthor,_tmpQrCode,_tmpOutlineText,_tmpExtraText,_tmpProcessTag,_tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ElvoLiaDocumentEntity> getAll() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // There is no ORDER BY here, so the order of rows is whatever SQLite returns and callers
      // should not rely on it.
      final String _sql = "SELECT `elvolia_document`.`did` AS `did`, `elvolia_document`.`name` AS `name`, `elvolia_document`.`fc` AS `fc`, `elvolia_document`.`ct` AS `ct`, `elvolia_document`.`ut` AS `ut`, `elvolia_document`.`md` AS `md`, `elvolia_document`.`lg` AS `lg`, `elvolia_document`.`au` AS `au`, `elvolia_document`.`qr` AS `qr`, `elvolia_document`.`ot` AS `ot`, `elvolia_document`.`et` AS `et`, `elvolia_document`.`pe` AS `pe`, `elvolia_document`.`pr` AS `pr` FROM elvolia_document";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // An empty table gives an empty list, never null.
        final List<ElvoLiaDocumentEntity> _result = new ArrayList<ElvoLiaDocumentEntity>();
        while (_stmt.step()) {
          final ElvoLiaDocumentEntity _item;
          final String _tmpDocumentId;
          if (_stmt.isNull(0)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _stmt.getText(0);
          }
          final String _tmpDocumentName;
          if (_stmt.isNull(1)) {
            _tmpDocumentName = null;
          } else {
            _tmpDocumentName = _stmt.getText(1);
          }
          final int _tmpFileCount;
          _tmpFileCount = (int) (_stmt.getLong(2));
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(3);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(4);
          final String _tmpMd5;
          if (_stmt.isNull(5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _stmt.getText(5);
          }
          final String _tmpLanguage;
          if (_stmt.isNull(6)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _stmt.getText(6);
          }
          final String _tmpAuthor;
          if (_stmt.isNull(7)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(7);
          }
          final String _tmpQrCode;
          if (_stmt.isNull(8)) {
            _tmpQrCode = null;
          } else {
            _tmpQrCode = _stmt.getText(8);
          }
          final String _tmpOutlineText;
          if (_stmt.isNull(9)) {
            _tmpOutlineText = null;
          } else {
            _tmpOutlineText = _stmt.getText(9);
          }
          final String _tmpExtraText;
          if (_stmt.isNull(10)) {
            _tmpExtraText = null;
          } else {
            _tmpExtraText = _stmt.getText(10);
          }
          final String _tmpProcessTag;
          if (_stmt.isNull(11)) {
            _tmpProcessTag = null;
          } else {
            _tmpProcessTag = _stmt.getText(11);
          }
          final int _tmpProgress;
          _tmpProgress = (int) (_stmt.getLong(12));
          _item = new ElvoLiaDocumentEntity(_tmpDocumentId,_tmpDocumentName,_tmpFileCount,_tmpCreateTime,_tmpUpdateTime,_tmpMd5,_tmpLanguage,_tmpAuthor,_tmpQrCode,_tmpOutlineText,_tmpExtraText,_tmpProcessTag,_tmpProgress);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final ElvoLiaDocumentEntity t) {
    // handle binds the entity's did and runs the DELETE once, inside the transaction opened by
    // performBlocking.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfElvoLiaDocumentEntity.handle(_connection, t);
      return null;
    });
  }

  @Override
  public void update(final ElvoLiaDocumentEntity t) {
    // handle binds all fourteen slots and runs the UPDATE once. An abort from OR ABORT propagates
    // out of performBlocking.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfElvoLiaDocumentEntity.handle(_connection, t);
      return null;
    });
  }

  @Override
  public long insert(final ElvoLiaDocumentEntity t) {
    // insertAndReturnId gives the SQLite rowid of the newly written row. When OR REPLACE removed
    // an older row with the same key, the id is that of the replacement row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfElvoLiaDocumentEntity.insertAndReturnId(_connection, t);
    });
  }

  @Override
  public void delete(final List<? extends ElvoLiaDocumentEntity> t) {
    // handleMultiple runs the DELETE once per element within a single transaction, so an exception
    // part way through undoes the earlier deletes as well. An empty list deletes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfElvoLiaDocumentEntity.handleMultiple(_connection, t);
      return null;
    });
  }

  @Override
  public void update(final List<? extends ElvoLiaDocumentEntity> t) {
    // Each element is updated in turn inside one transaction, so an abort on any of them also
    // rolls back the earlier updates.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfElvoLiaDocumentEntity.handleMultiple(_connection, t);
      return null;
    });
  }

  @Override
  public void insert(final List<? extends ElvoLiaDocumentEntity> t) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each element is inserted with OR REPLACE inside one transaction. If two elements share a
      // did, the later one is the row that remains.
      __insertAdapterOfElvoLiaDocumentEntity.insert(_connection, t);
      return null;
    });
  }

  @Override
  public void insert(final ElvoLiaDocumentEntity... t) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The varargs form behaves like the list form. Calling it with no arguments inserts nothing.
      __insertAdapterOfElvoLiaDocumentEntity.insert(_connection, t);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
