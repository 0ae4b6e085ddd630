/*
 * Room DAO for the elvolia_document table. It adds reads to the writes inherited from BaseDao:
 * lookup by did, full listings (unordered, or newest first by ut or by ct) and a row count, plus a
 * wipe of the table. ElvoLiaDocumentDaoImpl carries out each query.
 */
package app.document.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Dao
public interface ElvoLiaDocumentDao extends BaseDao<ElvoLiaDocumentEntity> {
  /**
   * did is matched exactly, and with no matching row the result is null.
   */
  @Query(value = "SELECT * FROM elvolia_document WHERE did=:documentId")
  @Nullable
  ElvoLiaDocumentEntity findById(@NonNull String documentId) ;

  @Query(value = "SELECT * FROM elvolia_document ORDER BY ut DESC")
  @Nullable
  List<ElvoLiaDocumentEntity> getAllOrderByUpdateTime() ;

  @Query(value = "SELECT * FROM elvolia_document ORDER BY ct DESC")
  @Nullable
  List<ElvoLiaDocumentEntity> getAllOrderByCreateTime();

  @Query(value = "SELECT * FROM elvolia_document")
  @Nullable
  List<ElvoLiaDocumentEntity> getAll();

  @Query(value = "SELECT COUNT(*) FROM elvolia_document")
  int count() ;

  @Query(value = "DELETE FROM elvolia_document")
  void clear() ;
}
