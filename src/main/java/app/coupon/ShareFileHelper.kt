/*
 * Opens the system share sheet for one file or for several files. Each file is exposed through
 * ElvoLiaStoreFileProvider as a content URI with read and write grants. Invalid input returns
 * silently, and runCatching swallows any exception thrown while building or starting the share.
 */
package app.coupon

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalnevan.elvolia.module.storefile.ElvoLiaStoreFileProvider
import java.io.File

/**
 * ShareFileHelper
 *      文件共享
 */
internal object ShareFileHelper {

    /**
     * 通过系统的共享功能共享指定路径的文件
     */
    fun shareFile(context: Context?, path: String?) {
        if (context == null || path.isNullOrEmpty()) {
            return
        }
        val file = File(path)
        // Only an existing regular file is shared; directories and missing paths are ignored.
        if (!file.exists() || !file.isFile) {
            return
        }

        runCatching {
            // 调用文档提供者FileProvider根据File path创建一个文档Uri
            val fileUri = ElvoLiaStoreFileProvider.getUriForFile(context, file)

            // 获取准备被共享文件的MimeType
            val mimeType = context.applicationContext.contentResolver.getType(fileUri)

            // 生成一个包含Intent.ACTION_SEND、文档MimeType、文档Uri的Intent
            val intent = Intent(Intent.ACTION_SEND)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // These grants let the app picked in the chooser open the content URI without needing
            // storage access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            // The MIME type comes from the content resolver for the provider URI, so it follows
            // that provider's mapping.
            intent.setDataAndType(fileUri, mimeType)

            // 调用系统的Intent.createChooser()展示分享所用面板开始分享
            context.startActivity(createChooserIntent(context, intent))
        }
    }

    /**
     * 通过系统的共享功能共享指定路径的多个文件
     */
    fun shareFiles(context: Context?, paths: List<String>?) {
        if (context == null || paths == null || paths.isEmpty()) {
            return
        }

        runCatching {
            // 获取到一系列被共享文件的Uri
            val uris = ArrayList<Uri>()
            for (path in paths) {
                // Empty entries are skipped. Unlike shareFile, this method does not check that a
                // file exists before building its URI.
                if (path.isNotEmpty()) {
                    uris.add(ElvoLiaStoreFileProvider.getUriForFile(context, File(path)))
                }
            }

            // 生成一个包含Intent.ACTION_SEND_MULTIPLE、文档MimeType、文档Uri的Intent
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // The type is fixed to image/jpeg whatever the files are.
            intent.type = "image/jpeg"

            // 调用系统的Intent.createChooser()展示分享所用面板开始分享
            context.startActivity(createChooserIntent(context, intent))
        }
    }

    /**
     * 生成系统分享面板的Intent
     */
    fun createChooserIntent(context: Context?, sendIntent: Intent?): Intent? {
        // Returns null when either argument is null. Otherwise the chooser is titled with the
        // export label.
        if (context == null || sendIntent == null) {
            return null
        }

        return Intent.createChooser(sendIntent, "导出")
    }

}
