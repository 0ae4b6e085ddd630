/*
 * Wraps the document DAO of ElvoLiaAppDatabase with synchronous insert, update, delete and query
 * calls on ElvoLiaDocumentEntity. Inserts and updates first stamp updateTime with the current time
 * and then call the DAO. When updateHistory is true, they post a DataChangedEvent on EventBus only
 * after the DAO call returns, and deletes always post one afterwards. Every method catches all
 * Throwables: a failed write ends silently without an event, and a failed query returns null.
 */
package app.document

import app.eventbus.EventBus
import com.zalnevan.elvolia.module.database.ElvoLiaAppDatabase
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity
import com.zalnevan.elvolia.usual.rxevent.DataChangedEvent
import com.dordenia.common.utils.RandomUtils

object DocumentHelper {

    // 同时存储文档到数据库
    fun insertAll(documents: List<ElvoLiaDocumentEntity>?, updateHistory: Boolean = true) {
        // All documents in the batch share one timestamp, and one event without a document id is
        // posted for the whole batch.
        if (documents.isNullOrEmpty()) return
        try {
            val currentTime = System.currentTimeMillis()
            for (document in documents) {
                // 更新时间固定为当前时间
                document.updateTime = currentTime
            }
            ElvoLiaAppDatabase.getInstance().documentDao.insert(documents)
            if (updateHistory) {
                EventBus.post(DataChangedEvent(0, 1))
            }
        } catch (t: Throwable) {
        }
    }

    // 同步查询记录
    fun queryAll(): MutableList<ElvoLiaDocumentEntity>? {
        try {
            // Returns a mutable copy of the DAO list, or null when the DAO yields null or throws.
            return ElvoLiaAppDatabase.getInstance().documentDao.all?.toMutableList()
        } catch (t: Throwable) {
        }

        return null
    }

    /**
     * Builds the entity in memory only, with createTime equal to updateTime; nothing is stored
     * until a later insert call.
     */
    fun createDocument(): ElvoLiaDocumentEntity {
        val createTime = System.currentTimeMillis()
        val documentId = generateId()
        val document = ElvoLiaDocumentEntity(documentId)
        document.createTime = createTime
        document.updateTime = createTime
        return document
    }

    /**
     * 生成唯一ID
     * @see ElvoLiaDocumentEntity
     */
    private fun generateId(): String {
        val nowTime = System.currentTimeMillis()
        val category = 1
        val rand1 = RandomUtils.randomInt(0, 10000)
        val rand2 = RandomUtils.randomInt(0, 100)
        // Joins the current millis, the category padded to "01", and the two random values. With
        // millis 1000, rand1 7 and rand2 3, the result is "1000010070003".
        return String.format("%d%02d%02d%04d", nowTime, category, rand1, rand2)
    }

    // 插入一条新的记录到数据库
    fun insert2(document: ElvoLiaDocumentEntity?, updateHistory: Boolean = true) {
        document ?: return
        try {
            document.updateTime = System.currentTimeMillis()
            ElvoLiaAppDatabase.getInstance().documentDao.insert(document)

            if (updateHistory) {
                // 写入到db后，再进行事件发送
                EventBus.post(DataChangedEvent(0, 1, document.documentId))
            }
        } catch (t: Throwable) {
        }
    }

    // 同步查询
    fun queryById(documentId: String?): ElvoLiaDocumentEntity? {
        if (documentId.isNullOrEmpty()) return null
        try {
            return ElvoLiaAppDatabase.getInstance().documentDao.findById(documentId)
        } catch (t: Throwable) {
        }
        return null
    }

    /**
     * Follows the same steps as insert2, but writes through the DAO update method.
     */
    fun update2(document: ElvoLiaDocumentEntity?, updateHistory: Boolean = true) {
        document ?: return
        try {
            document.updateTime = System.currentTimeMillis()
            ElvoLiaAppDatabase.getInstance().documentDao.update(document)

            if (updateHistory) {
                // 写入到db后，再进行事件发送
                EventBus.post(DataChangedEvent(0, 1, document.documentId))
            }
        } catch (t: Throwable) {
        }
    }

    fun delete(document: ElvoLiaDocumentEntity?) {
        document ?: return
        try {
            val dao = ElvoLiaAppDatabase.getInstance().documentDao
            // The document's directory is removed before the row; if that throws, the row stays
            // and no event is posted.
            document.deleteDocumentDir()

            dao.delete(document)
            EventBus.post(DataChangedEvent(0, 2, document.documentId))
        } catch (t: Throwable) {
        }
    }

    fun queryDocuments(orderByCreateTime: Boolean = false): MutableList<ElvoLiaDocumentEntity>? {
        try {
            val db = ElvoLiaAppDatabase.getInstance().documentDao
            // Picks the DAO property ordered by createTime or by updateTime; the ordering itself
            // comes from the DAO.
            val records: List<ElvoLiaDocumentEntity>? = if (orderByCreateTime) db.allOrderByCreateTime else db.allOrderByUpdateTime
            return records?.toMutableList()
        } catch (t: Throwable) {
        }
        return null
    }

    fun updateAll(documents: List<ElvoLiaDocumentEntity>?, updateHistory: Boolean = true) {
        if (documents.isNullOrEmpty()) return
        try {
            val currentTime = System.currentTimeMillis()
            for (document in documents) {
                document.updateTime = currentTime
            }
            ElvoLiaAppDatabase.getInstance().documentDao.update(documents)
            if (updateHistory) {
                EventBus.post(DataChangedEvent(0, 1))
            }
        } catch (t: Throwable) {
        }
    }

    fun deleteAll(documents: List<ElvoLiaDocumentEntity>?) {
        if (documents.isNullOrEmpty()) return
        try {
            val documentDao = ElvoLiaAppDatabase.getInstance().documentDao
            // Documents are removed one at a time, so an exception partway through leaves the
            // earlier ones deleted and skips the single event at the end.
            for (document in documents) {
                document.deleteDocumentDir()
                documentDao.delete(document)
            }
            EventBus.post(DataChangedEvent(0, 2))
        } catch (t: Throwable) {
        }
    }
}
