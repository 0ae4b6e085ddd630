/*
 * Follows the same caching flow as HonorSeoManager against a different provider URI and key.
 * fetchChannel skips the query when a non-empty channel is cached, reads the trackId column of the
 * first row as a JSON string, and stores its "channel" field through SPManager. getCachedChannel
 * returns what was stored.
 */
package seo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.log.Logger
import storage.SPManager
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.closeQuietly
import org.json.JSONObject

object HuaweiSeoManager {

    private const val contentUri = "content://com.huawei.appmarket.commondata/item/5"
    /**
     * Index 4, so the cursor must report at least five columns before this column is read.
     */
    private const val trackIdColumn = 4
    private const val channelKey = "sp_huawei_seo_channel"

    fun getCachedChannel(): String? = SPManager.getString(channelKey)

    fun fetchChannel(context: Context) {
        val channel: String? = getCachedChannel()
        if (channel?.isNotEmpty() == true) return

        val packageName = AppInfo.packageName(context) ?: return

        var newChannel: String? = null
        var cursor: Cursor? = null
        try {
            Logger.errorTag("HuaweiSeoManager", "package name: $packageName")
            // The package name is the only selection argument and there is no selection clause; a
            // null cursor or a failing query leaves newChannel null.
            cursor = context.contentResolver
                .query(Uri.parse(contentUri), null, null, arrayOf(packageName), null)
            if (cursor != null) {
                cursor.moveToFirst()
                Logger.errorTag("HuaweiSeoManager", "cursor is not null")
                val count = cursor.columnCount
                if (count > trackIdColumn) {
                    // trackId 列是 JSON，其中的 channel 字段才是渠道信息
                    newChannel = cursor.getString(trackIdColumn)
                    Logger.errorTag("HuaweiSeoManager", "trackId: $newChannel")
                }
            }
        } catch (e: Throwable) {
            Logger.errorTag("HuaweiSeoManager", "error: ${e.message}")
        } finally {
            cursor.closeQuietly()
        }

        if (newChannel?.isNotEmpty() == true) {
            try {
                // The column text is parsed directly here, with no nested field, e.g.
                // {"channel":"xyz"} stores "xyz".
                val json = JSONObject(newChannel)
                val channelStr = json.getString("channel")
                if (!channelStr.isNullOrEmpty()) {
                    SPManager.putString(channelKey, channelStr)
                }
            } catch (ignore: Throwable) {
            }
        }
    }
}
