/*
 * Exposes typed preference reads and writes through one lazily created SPManager, whose SpStore is
 * built from AppContext with a null name. Each companion function gets that instance via
 * getManager and forwards its arguments to the matching SpStore call, returning the store's
 * Boolean result for writes. AppContext must be able to supply a context before the first call.
 */
package storage

import com.dordenia.common.app.AppContext

/**
 * Description：简化的sp管理器
 */
class SPManager private constructor(name: String? = null) {

    /**
     * Created once with the instance, so every companion call shares this store.
     */
    private val store: SpStore = SpStore(AppContext.getContext(), name)

    companion object {
        // Volatile so that a thread which skips the lock still sees a fully published instance.
        @Volatile
        private var instance: SPManager? = null

        fun getManager(): SPManager {
            // Double-checked: the unlocked read serves the common path, and the second check
            // inside synchronized stops two threads that both saw null from creating two managers.
            return instance ?: synchronized(this) {
                instance ?: SPManager().also { instance = it }
            }
        }

        // Null keys and values go straight to the store; unlike contains and remove, these
        // wrappers do no null check.
        fun putString(key: String?, value: String?): Boolean {
            return getManager().store.putString(key, value)
        }

        fun getString(key: String?, defaultValue: String? = null): String? {
            return getManager().store.getString(key, defaultValue)
        }

        fun putStringArray(key: String?, value: Array<String>?): Boolean {
            return getManager().store.putStringArray(key, value)
        }

        fun getStringArray(key: String?): Array<String>? {
            return getManager().store.getStringArray(key)
        }

        fun putStringList(key: String?, value: List<String>?): Boolean {
            return getManager().store.putStringList(key, value)
        }

        fun getStringList(key: String?): List<String>? {
            return getManager().store.getStringList(key)
        }

        fun putInt(key: String?, value: Int): Boolean {
            return getManager().store.putInt(key, value)
        }

        fun getInt(key: String?, defaultValue: Int = 0): Int {
            return getManager().store.getInt(key, defaultValue)
        }

        fun putIntArray(key: String?, value: IntArray?): Boolean {
            return getManager().store.putIntArray(key, value)
        }

        fun getIntArray(key: String?): IntArray? {
            return getManager().store.getIntArray(key)
        }

        fun putIntList(key: String?, value: List<Int>?): Boolean {
            return getManager().store.putIntList(key, value)
        }

        fun getIntList(key: String?): List<Int>? {
            return getManager().store.getIntList(key)
        }

        fun putBoolean(key: String?, value: Boolean): Boolean {
            return getManager().store.putBoolean(key, value)
        }

        fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean {
            return getManager().store.getBoolean(key, defaultValue)
        }

        fun putFloat(key: String?, value: Float): Boolean {
            return getManager().store.putFloat(key, value)
        }

        fun getFloat(key: String?, defaultValue: Float = 0f): Float {
            return getManager().store.getFloat(key, defaultValue)
        }

        fun putLong(key: String?, value: Long): Boolean {
            return getManager().store.putLong(key, value)
        }

        fun getLong(key: String?, defaultValue: Long = 0L): Long {
            return getManager().store.getLong(key, defaultValue)
        }

        fun contains(key: String?): Boolean {
            // A null key returns false before getManager runs, so it never creates the instance or
            // reaches the store.
            if (key == null) return false
            return getManager().store.contains(key)
        }

        fun remove(key: String?): Boolean {
            // Same null short-circuit as contains; otherwise the store's result is returned.
            if (key == null) return false
            return getManager().store.remove(key)
        }
    }

}
