/*
 * Defines one stored statistic event as a Room row in the events table. Column names and type
 * codes are kept as constants so that queries can refer to them.
 */
package com.zalnevan.statistic.event

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The id is not generated, so callers must supply it, and as the primary key it must be unique per
 * row. Serializable lets the event be passed around as a whole.
 */
@Entity(tableName = JBStatisticEvent.TABLE_NAME)
data class JBStatisticEvent(

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = JBStatisticEvent.COLUMN_ID)
    val _id: String,

    @ColumnInfo(name = JBStatisticEvent.COLUMN_TYPE)
    var type: Int = TYPE_NONE,

    @ColumnInfo(name = JBStatisticEvent.COLUMN_TIME)
    var time: Long = 0,

    @ColumnInfo(name = JBStatisticEvent.COLUMN_NAME)
    var name: String? = null,

    @ColumnInfo(name = JBStatisticEvent.COLUMN_PARAMS)
    var params: String? = null

) : Serializable {

    /** The row id, as the DAO reads it. */
    val eventId: String
        get() = _id

    /** The params JSON string, as the DAO and the uploader read it. */
    val paramsValue: String?
        get() = params

    companion object {
        const val TABLE_NAME = "events"
        const val COLUMN_ID = "_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_TIME = "time"
        const val COLUMN_NAME = "name"
        const val COLUMN_PARAMS = "params"

        const val TYPE_NONE = 0
        const val TYPE_FIRST = 1
        const val TYPE_SECOND = 2
        const val TYPE_UNKNOWN = -1
    }
}
