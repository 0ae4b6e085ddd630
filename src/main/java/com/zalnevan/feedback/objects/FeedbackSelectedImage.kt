package com.zalnevan.feedback.objects

import android.net.Uri
import java.io.Serializable

/**
 * Finished alone also covers failures; only finished with a non-empty upload ID means the server
 * accepted the image.
 */
class FeedbackSelectedImage: Serializable {

    /** 显示的原始图片地址 */
    var imagePictureUri: Uri? = null

    /** 压缩后的文件路径 */
    var imageCompressPath: String? = null

    /** 上传过程中的处理ID */
    var imageActionId: Long = 0

    /** 上传完成之后，返回的ID */
    var imageUploadId: String? = null

    /** 上传状态 */
    var imageUploadState = STATE_IDLE // 0-未处理 1-正在上传 2-上传完成

    val isUploading get() = imageUploadState == STATE_UPLOADING

    val isFinished get() = imageUploadState == STATE_FINISHED

    val isUploadComplete get() = (isFinished && !imageUploadId.isNullOrEmpty())

    companion object {
        const val STATE_IDLE = 0

        const val STATE_UPLOADING = 1

        const val STATE_FINISHED = 2
    }
}
