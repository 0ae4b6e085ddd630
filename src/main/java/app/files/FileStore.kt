/*
 * Resolves the app's storage directories through FileDirs with the global AppContext, and builds
 * File paths for new media and zip files inside them. Each method returns null when the directory
 * it depends on can't be resolved. createMediaFile and createZipFile only name a File and never
 * create it on disk.
 */
package app.files

import com.dordenia.common.app.AppContext
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.RandomUtils
import java.io.File
import storage.FileDirs

object FileStore {

    const val zipDirName = "zipfiles"
    const val documentDirName = "document"

    fun getAppDir(): File? {
        val context = AppContext.getContext()
        return FileDirs.getAppDir(context)
    }

    fun getDocumentSubDir(subDir: String?): File? {
        // A null or empty name yields null rather than falling back to the document directory
        // itself.
        subDir ?: return null
        if (subDir.isEmpty()) {
            return null
        }

        val docDir = getDocumentDir() ?: return null
        val subDir = File(docDir, subDir)
        // The result of createOrExistsDir is ignored, so the returned File may not exist if
        // creation failed.
        FileUtils.createOrExistsDir(subDir)
        return subDir
    }

    fun getDocumentDir(): File? {
        val context = AppContext.getContext()
        return FileDirs.getSubDir(context, documentDirName)
    }

    fun getZipDir(): File? {
        val context = AppContext.getContext()
        return FileDirs.getSubDir(context, zipDirName)
    }

    fun createMediaFile(extension: String = ".jpg"): File? {
        val appDir = getAppDir() ?: return null

        // Names look like "<millis>_<two random chars>.jpg"; extension must carry its own dot.
        val name = "${System.currentTimeMillis()}_${RandomUtils.randomString(2)}$extension"
        return File(appDir, name)
    }

    fun createZipFile(name: String? = null): File? {
        val zipDir = getZipDir() ?: return null
        // With no name the path is always "share_zipped.zip", so repeated calls return the same
        // file.
        return File(zipDir, "${name ?: "share_zipped"}.zip")
    }
}
