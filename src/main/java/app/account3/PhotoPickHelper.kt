/*
 * Picks a single image from the gallery or the camera, can crop it to a square, saves it through
 * AvatarHelper and returns a File through PickResultCallback. Both sources go through one shared
 * temp file: the camera writes into it, and gallery picks are copied into it. Cropping reads and
 * writes that same temp file. deliverResult is the common end: it saves the image, calls back and
 * deletes the temp file. The launchers are registered while this object is built, so it must be
 * created before the activity is started, as the Activity Result API requires.
 */
package app.account3

import com.dordenia.common.app.AppContext
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.file.CacheFileUris
import com.dordenia.common.utils.FileUtils
import java.io.File

class PhotoPickHelper(private val activity: FragmentActivity) {

    interface PickResultCallback {
        /**
         * [file] 为处理后的图片文件, 使用时需要注意是否为 null.
         */
        fun onResult(file: File?)
    }

    // Go to gallery
    private val galleryLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetContent())
        { uri -> onGalleryResult(uri) }

    // Go to camera
    private val cameraLauncher =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture())
        { success -> onCameraResult(success) }

    // Go to crop
    private val cropLauncher =
        activity.registerForActivityResult(CropContract())
        { uri -> onCropResult(uri) }

    private fun onGalleryResult(uri: Uri?) {
        if (uri != null) {
            // 将 URI 指向的图片, copy 到磁盘
            // Gallery picks are copied into tempPhotoFile, so both sources share the same crop,
            // save and cleanup path.
            val file = AvatarHelper.copyUriToFile(uri, tempPhotoFile)
            // A failed copy or a URI that cannot be made falls through to the null callback below.
            val tempUri = CacheFileUris.toUri(file)
            if (tempUri != null) {
                // 是否允许 Crop 图片
                if (cropEnabled) {
                    launchCrop(tempUri)
                    return
                } else {
                    deliverResult(tempUri)
                    return
                }
            }
        }

        // 将结果返回给调用端
        resultCallback?.onResult(null)
    }

    private fun onCameraResult(success: Boolean) {
        // success is false when the camera is cancelled; the caller then gets null.
        if (success && tempPhotoUri != null) {
            // 是否允许 Crop 图片
            if (cropEnabled) {
                launchCrop(tempPhotoUri)
                return
            } else {
                deliverResult(tempPhotoUri)
                return
            }
        }

        // 将结果返回给调用端
        resultCallback?.onResult(null)
    }

    private fun onCropResult(uri: Uri?) {
        // A cancelled crop gives a null uri, and it is still passed on to deliverResult.
        deliverResult(uri)
    }

    fun setCompressEnabled(enable: Boolean) {
        this.compressEnabled = enable
    }

    fun setCropEnabled(enable: Boolean) {
        this.cropEnabled = enable
    }

    private fun launchCrop(uri: Uri) {
        cropLauncher.launch(uri)
    }

    private fun deliverResult(uri: Uri?) {
        // 将 URI 指向的图片, copy 到磁盘
        val file = AvatarHelper.saveImageFromUri(AppContext.getContext(), uri, compressEnabled)

        // 将结果返回给调用端
        resultCallback?.onResult(file)

        // 移除掉缓存的图片
        // The temp file is deleted only after the callback has returned.
        FileUtils.delete(tempPhotoFile)
    }

    private var cropEnabled: Boolean = true
    private var compressEnabled: Boolean = true

    /**
     * The file is deleted right after it is created, so the camera or copy step starts with no
     * leftover image.
     */
    private val tempPhotoFile: File? = CacheFileUris.createImageFile("jb_temp_photo_pic").apply {
        FileUtils.delete(this)
    }
    /**
     * If tempPhotoFile is null, this is null too, and openCamera does nothing, not even a
     * callback.
     */
    private val tempPhotoUri = CacheFileUris.toUri(tempPhotoFile)

    class CropContract : ActivityResultContract<Uri, Uri?>() {

        // Keeps the URI from createIntent so parseResult can return it, since the crop writes its
        // output back to that same URI.
        private var cropInput: Uri? = null

        override fun createIntent(context: Context, input: Uri): Intent {
            cropInput = input

            return Intent("com.android.camera.action.CROP").apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                setDataAndType(input, "image/*")
                // The output goes to the input URI, so the crop overwrites the temp image in
                // place.
                putExtra(MediaStore.EXTRA_OUTPUT, input)
                putExtra("crop", "true")
                putExtra("aspectX", 1)
                putExtra("aspectY", 1)
                // The output is a fixed 200 by 200 square, to match the 1:1 aspect set above.
                putExtra("outputX", 200)
                putExtra("outputY", 200)
                putExtra("scale", true)
                // The cropped bitmap is requested inline only on Lenovo devices; other devices
                // rely on EXTRA_OUTPUT.
                putExtra("return-data", isLenovoDevice())
                putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                putExtra("noFaceDetection", true)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (resultCode == Activity.RESULT_OK) {
                if (isLenovoDevice()) {
                    // 部分联想设备需要特殊处理
                    val bitmap = intent?.extras?.getParcelable<Bitmap>("data")
                    if (bitmap != null) {
                        val tempFile: File? = CacheFileUris.createImageFile("crop_temp")
                        if (tempFile != null && tempFile.exists()) {
                            FileUtils.delete(tempFile)
                        }

                        // The inline bitmap is written as JPEG into a separate crop_temp file, and
                        // that file's URI is returned.
                        val tempCameraFile = AvatarHelper.writeJpegToFile(bitmap, tempFile)
                        if (tempCameraFile != null) {
                            return CacheFileUris.toUri(tempCameraFile)
                        }
                    }
                }

                // fallback: 使用标准 output Uri
                return cropInput
            }

            return null
        }

        private fun isLenovoDevice(): Boolean {
            return Build.MANUFACTURER?.lowercase()?.contains("lenovo") == true
        }

    }

    /**
     * 打开图库相册, 选择头像
     */
    fun openGallery() {
        galleryLauncher.launch("image/*")
    }

    /**
     * 打开相机, 拍摄头像
     */
    fun openCamera() {
        tempPhotoUri?.also { cameraLauncher.launch(it) }
    }

    private var resultCallback: PickResultCallback? = null

    fun setResultCallback(callback: PickResultCallback?) {
        this.resultCallback = callback
    }

}
