/*
 * Finds a display name for a picked Uri and copies its content into a file with that name inside
 * FileStore's app directory. Every failure ends in null instead of an exception.
 */
package app.home.helper

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.files.FileStore
import com.dordenia.common.utils.FileUtils
import java.io.File

object ElvoLiaUriProcessHelper {

    fun getFileName(context: Context, uri: Uri): String? {
        val result = if (uri.scheme == "content") {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index != -1 && !cursor.isNull(index)) {
                        cursor.getString(index)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        } else {
            null
        }

        return if (result.isNullOrEmpty()) {
            // This covers non-content Uris and queries that give no name. A leading "primary:",
            // "external:" or "internal:" is removed from the last path segment, e.g.
            // "primary:Docs/a.txt" becomes "Docs/a.txt".
            uri.lastPathSegment?.replace(Regex("^primary:|^external:|^internal:"), "")
        } else {
            result
        }
    }

    fun copyUriToCacheFile(context: Context?, uri: Uri?): File? {
        if (null == context || null == uri) {
            return null
        }

        return try {
            val fileName = getFileName(context, uri) ?: return null
            val appDir = FileStore.getAppDir() ?: return null

            // Only the final name component is kept, so "Docs/a.txt" is written as "a.txt"
            // directly in appDir. Empty names, "." and ".." are rejected, so the target stays
            // inside appDir.
            val baseName = File(fileName).name
            if (baseName.isEmpty() || baseName == "." || baseName == "..") {
                return null
            }

            // Different Uris with the same base name map to this same destination path.
            val desFile = File(appDir, baseName)
            val inputStream = context.contentResolver?.openInputStream(uri) ?: return null

            val success = FileUtils.writeFileFromInputStream(desFile, inputStream)
            return if(success) desFile else null
        } catch (e: Throwable) {
            null
        }
    }

}
