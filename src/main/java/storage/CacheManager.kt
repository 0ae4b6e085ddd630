/*
 * Stores arbitrary objects in a Paper book, named "paper_db_objects" by default; init must run
 * Paper.init before any read or write.
 */
package storage

import android.content.Context
import app.log.Logger
import io.paperdb.Book
import io.paperdb.Paper

/**
 * 说明：基于paper的对象缓存
 */
@Suppress("unused", "DeprecatedCallableAddReplaceWith")
object CacheManager {

    private const val bookName = "paper_db_objects"

    @JvmStatic
    fun getString(key: String, defaultValue: String? = null): String? {
        return getValue(key, defaultValue)
    }

    @JvmStatic
    fun <T> get(key: String): T? {
        return getValue<T>(key, null)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        putValue(key, value)
    }

    @JvmStatic
    fun <T> getValue(key: String, defaultValue: T?): T? {
        return try {
            getBook().read(key, defaultValue)
        } catch (e: Throwable) {
            Logger.errorThrowable("CacheManager", e)
            // 读取失败时删除损坏的数据
            runCatching { getBook().delete(key) }
            // Null is returned here, not defaultValue, e.g. getString(k, "x") yields null after a
            // failed read.
            null
        }
    }

    @JvmStatic
    fun putValue(key: String, `object`: Any?) {
        // A null value removes the key instead of writing it; write or delete failures are
        // discarded by runCatching.
        if (`object` != null) {
            runCatching { getBook().write(key, `object`) }
        } else {
            runCatching { getBook().delete(key) }
        }
    }

    fun init(context: Context) {
        Paper.init(context)
    }

    /**
     * Other book names give separate namespaces, but the typed getters and putters always use the
     * default book.
     */
    fun getBook(name: String = bookName): Book {
        return Paper.book(name)
    }
}
