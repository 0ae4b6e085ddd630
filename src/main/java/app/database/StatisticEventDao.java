package app.database;

import androidx.room.r_2;
import androidx.room.wh_2;
import androidx.room.wi_2;

import com.zalnevan.statistic.event.JBStatisticEvent;

import hZ.j_2;
import hZ.s_2;

import java.util.List;

@androidx.room.s_2
public interface StatisticEventDao {
    /**
     * onConflict = 1 is Room's REPLACE, which matches the INSERT OR REPLACE used in the
     * implementation.
     */
    @wh_2(onConflict = 1)
    long insert(@j_2 JBStatisticEvent event);

    @wh_2(onConflict = 1)
    void insert(@j_2 List<JBStatisticEvent> events);

    @r_2
    void delete(@j_2 JBStatisticEvent event);

    @s_2
    @wi_2("SELECT * FROM events WHERE _id=:eventId LIMIT 1")
    JBStatisticEvent findById(@j_2 String eventId);

    @wi_2("DELETE FROM events WHERE _id=:eventId")
    void delete(@j_2 String eventId);

    /**
     * Deletes events strictly older than beforeTime.
     */
    @wi_2("DELETE FROM events WHERE time < :beforeTime")
    void deleteBefore(long beforeTime);

    /**
     * Covers times from startTime inclusive to endTime exclusive.
     */
    @s_2
    @wi_2("SELECT * FROM events WHERE time >= :startTime AND time < :endTime")
    List<JBStatisticEvent> findBetween(long startTime, long endTime);
}
