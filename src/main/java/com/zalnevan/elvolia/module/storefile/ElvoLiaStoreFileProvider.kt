/*
 * Subclasses FileProvider without adding behaviour. The companion's getUriForFile only forwards to
 * FileUris.getUriForFile, and @JvmStatic lets Java code call it directly on the class.
 */
package com.zalnevan.elvolia.module.storefile

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import storage.FileUris
import java.io.File

/**
 * The app's FileProvider for the files it hands to other apps (exported PPTs, zipped logs).
 * It is declared once in the manifest under the authority packageName + ".commonFileProvider",
 * the one storage.FileUris builds its Uris with, so both ask the same provider.
 */
class ElvoLiaStoreFileProvider : FileProvider() {

    companion object {
        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri {
            return FileUris.getUriForFile(context, file)
        }
    }
}
