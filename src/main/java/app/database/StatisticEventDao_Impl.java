/*
 * Implements the statistic event DAO over Room's blocking connection API. Writes go through two
 * prebuilt adapters. One binds all five columns into an INSERT OR REPLACE, and the other binds
 * only the id into a DELETE. The remaining queries each prepare a statement, bind arguments, step
 * it and close it. Every call runs through DBUtil.performBlocking on the shared database. Inserts
 * and deletes pass the flags for a writable call inside a transaction, and lookups pass the flags
 * for a read-only call without one.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;

import com.zalnevan.statistic.event.JBStatisticEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticEventDao_Impl implements StatisticEventDao {
  public final RoomDatabase database;

  public final EntityInsertAdapter<JBStatisticEvent> insertionAdapter;

  public final EntityDeleteOrUpdateAdapter<JBStatisticEvent> deletionAdapter;

  public StatisticEventDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    // Binds entity fields to the five placeholders in column order _id, type, time, name, params.
    // The nullable strings bind SQL NULL instead of text, while type and time are primitives bound
    // as longs.
    this.insertionAdapter = new EntityInsertAdapter<JBStatisticEvent>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `events` (`_id`,`type`,`time`,`name`,`params`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final JBStatisticEvent entity) {
        if (entity.getEventId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getEventId());
        }
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getTime());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getParamsValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getParamsValue());
        }
      }
    };
    // Matches rows only by _id, so every other field of the passed entity is ignored by this
    // adapter.
    this.deletionAdapter = new EntityDeleteOrUpdateAdapter<JBStatisticEvent>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `events` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final JBStatisticEvent entity) {
        if (entity.getEventId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getEventId());
        }
      }
    };
  }

  @Override
  public void insert(final List<JBStatisticEvent> events) {
    // The whole list is written in one transaction, so if a statement throws, none of the batch is
    // kept.
    DBUtil.performBlocking(database, false, true, _connection -> {
      insertionAdapter.insert(_connection, events);
      return null;
    });
  }

  @Override
  public long insert(final JBStatisticEvent event) {
    // Returns the row id that insertAndReturnId reports for the written row.
    return DBUtil.performBlocking(database, false, true, _connection -> insertionAdapter.insertAndReturnId(_connection, event));
  }

  @Override
  public void delete(final JBStatisticEvent event) {
    DBUtil.performBlocking(database, false, true, _connection -> {
      // Deletes by the entity's _id only; an id that matches no row changes nothing.
      deletionAdapter.handle(_connection, event);
      return null;
    });
  }

  @Override
  public JBStatisticEvent findById(final String eventId) {
    final String _sql = "SELECT * FROM events WHERE _id=? LIMIT 1";
    return DBUtil.performBlocking(database, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id binds SQL NULL, and _id=NULL is never true in SQL, so the lookup then finds no
        // row and returns null.
        if (eventId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, eventId);
        }
        // Column indices are resolved by name from the prepared statement, and the lookup throws
        // if any of the five columns is absent.
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfParamsValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final JBStatisticEvent _result;
        // LIMIT 1 allows at most one step; when no row matches, the result stays null.
        if (_stmt.step()) {
          final String _tmpEventId;
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null;
          } else {
            _tmpEventId = _stmt.getText(_columnIndexOfEventId);
          }
          final int _tmpType;
          // type is stored as an integer column, read as a long and narrowed to int for the entity
          // constructor.
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpParamsValue;
          if (_stmt.isNull(_columnIndexOfParamsValue)) {
            _tmpParamsValue = null;
          } else {
            _tmpParamsValue = _stmt.getText(_columnIndexOfParamsValue);
          }
          _result = new JBStatisticEvent(_tmpEventId,_tmpType,_tmpTime,_tmpName,_tmpParamsValue);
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
  public void delete(final String eventId) {
    DBUtil.performBlocking(database, false, true, _connection -> {
      final String _sql = "DELETE FROM events WHERE _id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // As in findById, a null id binds NULL, which no row's _id equals, so nothing is deleted.
        if (eventId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, eventId);
        }
        // One step executes the DELETE; no rows are read back.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteBefore(final long beforeTime) {
    DBUtil.performBlocking(database, false, true, _connection -> {
      final String _sql = "DELETE FROM events WHERE time < ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Strictly earlier only: with beforeTime 5000, an event at 4999 is deleted and one at 5000
        // is kept.
        _stmt.bindLong(1, beforeTime);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public List<JBStatisticEvent> findBetween(final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM events WHERE time >= ? AND time < ?";
    return DBUtil.performBlocking(database, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endTime);
        final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfParamsValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final List<JBStatisticEvent> _result = new ArrayList<JBStatisticEvent>();
        // Each step advances to the next matching row. When nothing matches, the method returns
        // the empty list built above.
        while (_stmt.step()) {
          final JBStatisticEvent _item;
          final String _tmpEventId;
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null;
          } else {
            _tmpEventId = _stmt.getText(_columnIndexOfEventId);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpParamsValue;
          if (_stmt.isNull(_columnIndexOfParamsValue)) {
            _tmpParamsValue = null;
          } else {
            _tmpParamsValue = _stmt.getText(_columnIndexOfParamsValue);
          }
          _item = new JBStatisticEvent(_tmpEventId,_tmpType,_tmpTime,_tmpName,_tmpParamsValue);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that this DAO needs no type converters; Collections.emptyList returns an immutable
  // empty list.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
