/*
 * Declares the Room write operations shared by document DAOs for any DocumentColumns type, each in
 * single, list or varargs form. Inserts replace a row whose key conflicts, while update and delete
 * find rows by primary key.
 */
package app.document.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.zalnevan.elvolia.module.database.objects.DocumentColumns;

import androidx.annotation.NonNull;

import java.util.List;

public interface BaseDao<T extends DocumentColumns> {
  @Update
  void update(T t) ;

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(T t);

  @Update
  void update(@NonNull List<? extends T> list);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(@NonNull List<? extends T> list);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(@NonNull T... t) ;

  @Delete
  void delete(T t);

  @Delete
  void delete(@NonNull List<? extends T> list);
}
