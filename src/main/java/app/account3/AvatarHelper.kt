/*
 * Turns a picked image into a small avatar file under the propic subdirectory. saveImageFromUri is
 * the main path. It reads only the image bounds and MIME type, creates a uniquely named file, and
 * then does one of two things: it decodes a downscaled bitmap through decodeScaledBitmap and
 * calculateSampleSize and re-encodes it with compressBitmapToFile, or it copies the raw bytes with
 * copyUriToFile. saveBitmapToCache and writeJpegToFile write a bitmap that is already decoded
 * instead. File names come from a counter seeded with the start time, so names differ within one
 * process run.
 */
package app.account3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import app.log.Logger
import com.dordenia.common.utils.closeQuietly
import com.dordenia.common.app.AppContext
import app.math.MathUtils
import storage.FileDirs
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 帐号模块中头像上传或更新头像的帮助类
 */
object AvatarHelper {
    /**
     * Cap in pixels for the longer side of a decoded avatar; images already within 200x200 are not
     * enlarged.
     */
    const val MAX_SIZE_PX = 200

    const val FOLDER_NAME = "propic"

    /**
     * Used only by compressBitmapToFile, as the encoded size limit in KiB: 200 * 1024 = 204800
     * bytes.
     */
    const val MAX_DIMENSION = 200

    /**
     * Process-wide and kept only in memory, so each run starts again from its launch time.
     */
    private var uniqueSeed = System.currentTimeMillis()

    /**
     * 头像文件名在同一个循环内保持获得唯一
     */
    fun generateFileName(): String {
        // Each call advances the seed by 9 and returns it as text; for example, a seed of 1000
        // yields "1009" and then "1018".
        uniqueSeed += 9
        return uniqueSeed.toString()
    }

    /**
     * Takes the smaller of the two rounded-up side ratios, then raises the factor until the
     * sampled pixel count is at most twice the target area. For 800x400 to 200x100, both ratios
     * are 4, and 320000 / 16 = 20000 fits within 40000, so the result is 4. A source within the
     * target keeps 1 unless its area exceeds the limit.
     */
    fun calculateSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = MathUtils.ceilToInt(height / reqHeight.toFloat())
            val widthRatio = MathUtils.ceilToInt(width / reqWidth.toFloat())
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio
            }
        }

        val pixelsNum = width.toFloat() * height.toFloat()
        val pixelsLimit = (reqWidth * reqHeight * 2).toFloat()
        var useTexturePixelsNum = pixelsNum / (inSampleSize * inSampleSize).toFloat()
        while (useTexturePixelsNum > pixelsLimit) {
            inSampleSize++
            useTexturePixelsNum = pixelsNum / (inSampleSize * inSampleSize).toFloat()
        }
        return inSampleSize
    }

    /**
     * The target size keeps the aspect ratio with the longer side at MAX_SIZE_PX: 800x400 becomes
     * 200x100, 300x600 becomes 100x200, a square becomes 200x200, and anything within 200x200
     * keeps its size. Returns null for non-positive source sizes or when decoding or allocation
     * fails. A FileNotFoundException from openInputStream reaches the caller.
     */
    @Throws(FileNotFoundException::class)
    fun decodeScaledBitmap(context: Context, uri: Uri, srcWidth: Int, srcHeight: Int): Bitmap? {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return null
        }


        val maxSize = MAX_SIZE_PX
        val srcAspectRatio: Float = srcWidth / srcHeight.toFloat()
        val dstWidth: Int
        val dstHeight: Int
        if (srcHeight > maxSize || srcWidth > maxSize) {
            if (srcAspectRatio < 1F) { // 纵向图片，以高度为准
                dstHeight = maxSize
                dstWidth = (maxSize / srcHeight.toFloat() * srcWidth).toInt()
            } else if (srcAspectRatio > 1F) { // 横向图片，以宽度为准
                dstWidth = maxSize
                dstHeight = (maxSize / srcWidth.toFloat() * srcHeight).toInt()
            } else {
                dstWidth = maxSize
                dstHeight = maxSize
            }
        } else {
            dstWidth = srcWidth
            dstHeight = srcHeight
        }

        val resolver = context.contentResolver

        var inStream = resolver?.openInputStream(uri)
        val option = BitmapFactory.Options()
        // BitmapFactory may round a sample size down to a power of two. That is why the scale
        // ratios below use outWidth and outHeight, the sizes actually decoded, rather than the
        // computed factor.
        option.inSampleSize = calculateSampleSize(srcWidth, srcHeight, dstWidth, dstHeight)
        option.inJustDecodeBounds = false
        option.inPurgeable = true
        option.inInputShareable = true

        // 16K的解码临时存储
        option.inTempStorage = ByteArray(16 * 1024)

        var srcBitmap: Bitmap? = null
        try {
            // Decode errors are logged and leave srcBitmap null, which makes the method return
            // null; the stream is closed in either case.
            srcBitmap = BitmapFactory.decodeStream(inStream, null, option)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
        closeQuietly(inStream)

        var dstBitmap: Bitmap? = null
        try {
            dstBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }

        val srcImgWidth = srcBitmap
        val dstImgWidth = dstBitmap
        if (srcImgWidth != null && dstImgWidth != null) {
            // Scale from the decoded size to the exact target. For example, a 300x600 source gets
            // factor 3, which may decode at 2 as 150x300, giving 100 / 150 ≈ 0.67 on each axis.
            val scaleWidthRatio = dstWidth.toFloat() / option.outWidth
            val scaleHeightRatio = dstHeight.toFloat() / option.outHeight
            val pivotPointX = dstWidth / 2F
            val pivotPointY = dstHeight / 2F

            val scaleMatrix = Matrix().also {
                it.setScale(scaleWidthRatio, scaleHeightRatio, pivotPointX, pivotPointY)
            }

            // The bitmap is drawn centred on the pivot, and the matrix scales around that same
            // pivot. In the 150x300 case it is drawn at (-25, -50) around (50, 100), and scaling
            // by 0.67 maps that to (0, 0), filling the 100x200 target exactly.
            val canvas = Canvas(dstImgWidth).also { it.setMatrix(scaleMatrix) }
            canvas.drawBitmap(srcImgWidth, pivotPointX - srcImgWidth.width / 2, pivotPointY - srcImgWidth.height / 2,
                    Paint(Paint.FILTER_BITMAP_FLAG))
            // The source is recycled once drawn; the caller owns the returned bitmap.
            srcImgWidth.recycle()
        } else {
            return null
        }
        return dstBitmap
    }

    /**
     * Only image/jpeg and image/png get an extension, so null or any other MIME type gives a bare
     * numeric name. Returns null only when FileDirs gives no directory; a createNewFile failure is
     * logged and the File is still returned.
     */
    fun createImageFile(context: Context?, mime: String? = "image/jpeg"): File? {
        val propicDir = FileDirs.getSubDir(context, FOLDER_NAME) ?: return null

        var fileName = generateFileName()
        if (mime == "image/jpeg") {
            fileName += ".jpg"
        }
        if (mime == "image/png") {
            fileName += ".png"
        }

        val result = File(propicDir, fileName).also { file ->
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
            }
        }
        return result
    }

    fun saveBitmapToCache(context: Context?, bm: Bitmap?): File? {
        if (context == null || bm == null) {
            return null
        }

        // Uses the default MIME type, so the file always gets ".jpg" and is encoded as JPEG.
        val imgFile = createImageFile(context) ?: return null
        compressBitmapToFile(imgFile, bm)
        return imgFile
    }

    /**
     * Any type other than image/png, including null, is encoded as JPEG.
     */
    fun compressBitmapToFile(file: File?, bm: Bitmap?, mimeType: String? = "image/jpeg") {
        if (file == null || bm == null) {
            return
        }

        var compressFormat = Bitmap.CompressFormat.JPEG
        if (mimeType == "image/jpeg") {
            compressFormat = Bitmap.CompressFormat.JPEG
        }
        if (mimeType == "image/png") {
            compressFormat = Bitmap.CompressFormat.PNG
        }

        var fileOutputStream: FileOutputStream? = null
        var outputStream: ByteArrayOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            outputStream = ByteArrayOutputStream()
            var quality = 95
            bm.compress(compressFormat, quality, outputStream)

            // Re-encodes at 95, 85 and so on down to 15 while the output is larger than 204800
            // bytes. At 15 the loop stops and writes whatever size that gives. PNG ignores the
            // quality value, so an oversized PNG just repeats the same encoding until 15.
            while (outputStream.size() > MAX_DIMENSION * 1024 && quality > 15) {
                quality -= 10
                outputStream.reset()
                bm.compress(compressFormat, quality, outputStream)
            }

            // Only the final encoding reaches the file. On an exception the trace is printed, and
            // the file, already truncated by opening the stream, may stay empty.
            outputStream.writeTo(fileOutputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeQuietly(outputStream)
            closeQuietly(fileOutputStream)
        }
    }

    /**
     * Writes at quality 100 with no size limit; an IOException returns null instead of the file.
     */
    fun writeJpegToFile(bitmap: Bitmap?, imageFile: File?): File? {
        if (bitmap == null || imageFile == null) {
            return null
        }
        var fileOutputStream: FileOutputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        try {
            byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            fileOutputStream = FileOutputStream(imageFile)
            fileOutputStream.write(byteArrayOutputStream.toByteArray())
            byteArrayOutputStream.flush()
            fileOutputStream.flush()
        } catch (ignore: IOException) {
            return null
        } finally {
            closeQuietly(fileOutputStream)
            closeQuietly(byteArrayOutputStream)
        }
        return imageFile
    }

    /**
     * 从图库或文件拷贝一份图片
     * @param inputUri 要拷贝的文件
     * @param outputFile 拷贝到的结果文件
     */
    fun copyUriToFile(inputUri: Uri?, outputFile: File?): File? {
        // Uses the application context rather than one from the caller. Any error, including a
        // null stream, returns null, and outputFile may be left partly written.
        if (inputUri == null || outputFile == null)
            return null

        val context = AppContext.getContext()
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            inputStream = context.contentResolver.openInputStream(inputUri)
            val inputCFile = inputStream ?: return null
            val outputCFile = FileOutputStream(outputFile)
            outputStream = outputCFile
            val buffer = ByteArray(4096)
            var readCounts: Int
            val bufferedInputStream = BufferedInputStream(inputCFile, buffer.size)
            val bufferedOutputStream = BufferedOutputStream(outputCFile, buffer.size)
            readCounts = bufferedInputStream.read(buffer, 0, buffer.size)
            while (readCounts != -1) {
                bufferedOutputStream.write(buffer, 0, readCounts)
                readCounts = bufferedInputStream.read(buffer, 0, buffer.size)
            }
            bufferedOutputStream.flush()
            // Closing the buffered wrappers also closes the underlying streams; the closeQuietly
            // calls in finally cover the paths where an error skipped these lines.
            bufferedInputStream.close()
            bufferedOutputStream.close()
        } catch (ignore: Throwable) {
            return null
        } finally {
            closeQuietly(inputStream)
            closeQuietly(outputStream)
        }

        return outputFile
    }

    /**
     * 从图库或文件获取一个文件路径，可选是否要有压缩，返回的图片文件可用于上传和拍照图片相同的处理
     * @param context 调用的context
     * @param imgUri 来源文件，可以是图库的或者直接设备里有的文件
     * @param needCompress 是否需要压缩
     */
    fun saveImageFromUri(context: Context?, imgUri: Uri?, needCompress: Boolean): File? {
        // Exceptions from openInputStream here propagate to the caller, since this first read is
        // not wrapped in try.
        if (context == null || imgUri == null) {
            return null
        }

        val resolver = context.contentResolver
        val inStream = resolver?.openInputStream(imgUri)
        val options = BitmapFactory.Options()
        // Bounds-only decoding allocates no pixels and just fills outWidth, outHeight and
        // outMimeType.
        options.inJustDecodeBounds = true

        BitmapFactory.decodeStream(inStream, null, options)
        closeQuietly(inStream)

        // outMimeType picks both the file extension and the encoding format. If the bounds could
        // not be read, the size stays non-positive, and decodeScaledBitmap then makes this method
        // return null.
        val imgMime = options.outMimeType
        val imgFile = createImageFile(context, imgMime) ?: return null
        if (needCompress) {
            val imgBitmap = decodeScaledBitmap(context, imgUri, options.outWidth, options.outHeight) ?: return null
            compressBitmapToFile(imgFile, imgBitmap, imgMime)

            imgBitmap.recycle()
        } else {
            // The result of copyUriToFile is ignored, so imgFile is returned even if the copy
            // failed.
            copyUriToFile(imgUri, imgFile)
        }

        return imgFile
    }
}
