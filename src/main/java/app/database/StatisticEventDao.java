/*
 * Declares Room queries over the events table: inserts that replace an existing row, deletes by
 * entity, by id or by age, and lookups by id or by a time window.
 */
package app.database;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalnevan.statistic.event.JBStatisticEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@androidx.room.Dao
public interface StatisticEventDao {
    /**
     * Strategy 1 becomes INSERT OR REPLACE in the implementation, so an event with an existing _id
     * overwrites that row.
     */
    @Insert(onConflict = 1)
    long insert(@NotNull JBStatisticEvent event);

    @Insert(onConflict = 1)
    void insert(@NotNull List<JBStatisticEvent> events);

    @Delete
    void delete(@NotNull JBStatisticEvent event);

    @Nullable
    @Query("SELECT * FROM events WHERE _id=:eventId LIMIT 1")
    JBStatisticEvent findById(@NotNull String eventId);

    @Query("DELETE FROM events WHERE _id=:eventId")
    void delete(@NotNull String eventId);

    @Query("DELETE FROM events WHERE time < :beforeTime")
    void deleteBefore(long beforeTime);

    /**
     * Half-open window: an event at exactly startTime is included, while one at exactly endTime is
     * not.
     */
    @Nullable
    @Query("SELECT * FROM events WHERE time >= :startTime AND time < :endTime")
    List<JBStatisticEvent> findBetween(long startTime, long endTime);
}
