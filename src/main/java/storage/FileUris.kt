/*
 * Builds content URIs for files via FileProvider with the authority packageName plus
 * ".commonFileProvider", e.g. com.x becomes com.x.commonFileProvider.
 */
package storage

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object FileUris {

    private const val authoritySuffix = ".commonFileProvider"

    fun getUriForFile(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context, context.packageName + authoritySuffix, file)
    }
}
