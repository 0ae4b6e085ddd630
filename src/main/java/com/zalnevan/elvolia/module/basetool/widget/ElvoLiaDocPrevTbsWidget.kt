/*
 * Embeds the TBS file reader in a FrameLayout to show a local document. Building the view
 * initialises the TBS engine. setFilePath stores the path and defers opening to a posted runnable.
 * openDocument then passes the path, the extension, a temp directory and the view's measured
 * height to openFileReader, with this view as the container. Detaching removes the reader's child
 * views and closes the reader.
 */
package com.zalnevan.elvolia.module.basetool.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import app.basetool.ElvoLiaTbsSdkManager
import app.files.FileStore
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File

class ElvoLiaDocPrevTbsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var filePath: String? = null

    init {
        ElvoLiaTbsSdkManager.initTbsEngine(context)
    }

    fun setFilePath(filePath: String?) {
        // A null, empty or unchanged path is ignored, so setting the same file again does not
        // reopen it.
        if (filePath.isNullOrEmpty() || filePath == this.filePath) {
            return
        }
        this.filePath = filePath
        val ext = File(filePath).extension.lowercase()
        // Queued on the message queue, so openDocument reads measuredHeight later than this call.
        post {
            openDocument(filePath, ext)
        }
    }

    private fun openDocument(filePath: String, ext: String) {
        val readerCallback = ReaderCallback()

        val b = Bundle()
        b.putString("filePath", filePath)
        b.putString("fileExt", ext)
        b.putString("tempPath", FileStore.getAppDir()?.absolutePath)
        b.putInt("set_content_view_height", measuredHeight)
        TbsFileInterfaceImpl.getInstance().openFileReader(context, b, readerCallback, this)
    }

    override fun onDetachedFromWindow() {
        removeAllViews()
        TbsFileInterfaceImpl.getInstance().closeFileReader()
        super.onDetachedFromWindow()
    }
}
