/*
 * Looks up this package's install channel through an app-market content provider and caches it
 * under an SPManager key. fetchChannel returns early when a non-empty value is already cached;
 * otherwise it reads one column of the first row, extracts the itgSctChannel value from that JSON,
 * and stores the "channel" field of that value. getCachedChannel reads the stored value back.
 */
package seo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.log.Logger
import storage.SPManager
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.JsonUtils
import com.dordenia.common.utils.closeQuietly
import org.json.JSONObject

object HonorSeoManager {

    private const val channelKey = "sp_honor_seo_channel"

    fun getCachedChannel(): String? = SPManager.getString(channelKey)

    fun fetchChannel(context: Context) {
        val channel: String? = getCachedChannel()
        // Only a null or empty cached value lets the lookup run, so a stored channel is never
        // replaced here.
        if (channel?.isNotEmpty() == true) return

        val packageName = AppInfo.packageName(context) ?: return

        var newChannel: String? = null
        var cursor: Cursor? = null
        try {
            Logger.errorTag("HonorSeoManager", "package name: $packageName")
            cursor = context.contentResolver
                .query(Uri.parse(contentUri), null, null, arrayOf(packageName), null)
            if (cursor != null) {
                cursor.moveToFirst()
                Logger.errorTag("HonorSeoManager", "cursor is not null")
                val count = cursor.columnCount
                // Column index 3 needs at least four columns: columnCount 4 reads the column,
                // while columnCount 3 leaves newChannel null.
                if (count > channelColumn) {
                    // wise 列是 JSON，其中的 itgSctChannel 字段才是渠道信息
                    val wise = cursor.getString(channelColumn)
                    Logger.errorTag("HonorSeoManager", "wise: $wise")
                    val jc = JsonUtils.parseObject(wise)
                    val itg = JsonUtils.getString(jc, "itgSctChannel")
                    newChannel = itg
                    Logger.errorTag("HonorSeoManager", "itgSctChannel: $newChannel")
                }
            }
        } catch (e: Throwable) {
            Logger.errorTag("HonorSeoManager", "error: ${e.message}")
        } finally {
            cursor.closeQuietly()
        }

        // newChannel is parsed as JSON a second time, e.g. an itgSctChannel of {"channel":"abc"}
        // stores "abc"; malformed JSON or a missing "channel" throws and is swallowed, leaving the
        // cache unchanged.
        if (newChannel?.isNotEmpty() == true) {
            try {
                val json = JSONObject(newChannel)
                val channelStr = json.getString("channel")
                if (!channelStr.isNullOrEmpty()) {
                    SPManager.putString(channelKey, channelStr)
                }
            } catch (e: Throwable) {
            }
        }
    }

    private const val contentUri = "content://com.hihonor.appmarket.commondata/item/wisepackage"
    private const val channelColumn = 3
}
