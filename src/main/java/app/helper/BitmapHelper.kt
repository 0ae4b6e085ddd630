/*
 * Turns an image content Uri into a smaller image file in the propic directory. compressUriToFile
 * first reads only the image's size and MIME type. decodeScaledBitmap then fits the image within
 * 800 by 800: it subsamples at decode with calculateInSampleSize and draws the result scaled onto
 * a new bitmap. createImageFile picks a new name and extension, and compressAndWrite encodes the
 * bitmap into that file. The stream is opened twice because the bounds pass consumes it, and
 * lastTimestamp is state shared by every call.
 */
package app.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import app.log.Logger
import app.math.MathUtils
import com.dordenia.common.utils.closeQuietly
import storage.FileDirs
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object BitmapHelper {

    private const val MAX_WIDTH = 800
    private const val MAX_HEIGHT = 800
    /**
     * Seeded with the load time and raised by 9 on every nextFileName call, so names produced
     * within one process do not repeat.
     */
    private var lastTimestamp: Long = System.currentTimeMillis()
    private const val IMAGE_DIR = "propic"
    private fun nextFileName(): String {
        lastTimestamp += 9
        return lastTimestamp.toString()
    }

    private fun decodeScaledBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap? {
        // Non-positive sizes come from a failed bounds decode, where BitmapFactory reports -1.
        if (width <= 0 || height <= 0) {
            return null
        }
        var targetWidth = width
        var targetHeight = height
        // Only images wider or taller than 800 are shrunk, keeping their aspect ratio: 3000x2000
        // has ratio 1.5, giving width 800 and height (800/3000*2000).toInt() = 533, while a square
        // image becomes exactly 800x800.
        if (height > MAX_HEIGHT || width > MAX_WIDTH) {
            val ratio = width / height.toFloat()
            when {
                ratio < 1f -> {
                    targetHeight = MAX_HEIGHT
                    targetWidth = (MAX_HEIGHT.toFloat() / height * width).toInt()
                }

                ratio > 1f -> {
                    targetWidth = MAX_WIDTH
                    targetHeight = (MAX_WIDTH.toFloat() / width * height).toInt()
                }

                else -> {
                    targetWidth = MAX_WIDTH
                    targetHeight = MAX_HEIGHT
                }
            }
        }
        val resolver = context.contentResolver
        // A fresh stream is needed because the bounds pass in compressUriToFile has already read
        // the earlier one.
        val inputStream = resolver?.openInputStream(uri)
        val options = BitmapFactory.Options().apply {
            // Subsampling at decode keeps the full-size pixels out of memory; the matrix below
            // then produces the exact target size.
            inSampleSize = calculateInSampleSize(width, height, targetWidth, targetHeight)
            inJustDecodeBounds = false
            inPurgeable = true
            inInputShareable = true
            inTempStorage = ByteArray(16 * 1024)
        }
        val decoded = try {
            BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
            null
        }
        inputStream.closeQuietly()
        val resized = try {
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
            null
        }
        if (decoded == null || resized == null) {
            return null
        }
        // After decoding, outWidth and outHeight hold the subsampled size, so these factors
        // stretch the decoded image to exactly the target; a 1600x1600 image sampled by 2 decodes
        // to 800x800 and gets a scale of 1.0.
        val scaleX = targetWidth.toFloat() / options.outWidth
        val scaleY = targetHeight.toFloat() / options.outHeight
        val pivotX = targetWidth.toFloat() / 2.0f
        val pivotY = targetHeight.toFloat() / 2.0f
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, pivotX, pivotY)
        Canvas(resized).apply {
            setMatrix(matrix)
            // The bitmap is drawn centred on the pivot, so scaling about that pivot makes it cover
            // the whole target canvas.
            drawBitmap(decoded, pivotX - decoded.width / 2, pivotY - decoded.height / 2,
                Paint(Paint.FILTER_BITMAP_FLAG)
            )
        }
        // Only the intermediate decoded copy is recycled; the caller owns the returned bitmap.
        decoded.recycle()
        return resized
    }

    private fun createImageFile(context: Context?, mimeType: String?): File? {
        // Returns null when the directory is unavailable; a null or unknown MIME type gives a name
        // with no extension.
        val dir = FileDirs.getDirectory(context, IMAGE_DIR) ?: return null
        val fileName = nextFileName().let { name ->
            when {
                mimeType == "image/jpeg" -> "$name.jpg"
                mimeType == "image/png" -> "$name.png"
                else -> name
            }
        }
        val file = File(dir, fileName)
        // The File is returned even if createNewFile fails, because opening a FileOutputStream in
        // compressAndWrite creates the file.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: Throwable) {
                Logger.error("Utils.runSafety", e)
            }
        }
        return file
    }

    fun compressUriToFile(context: Context?, uri: Uri?): File? {
        if (context == null || uri == null) {
            return null
        }
        val resolver = context.contentResolver
        val inputStream = resolver?.openInputStream(uri)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, only outWidth, outHeight and outMimeType are filled in, and
        // no bitmap is kept.
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream.closeQuietly()
        val mimeType = options.outMimeType
        val bitmap = decodeScaledBitmap(context, uri, options.outWidth, options.outHeight) ?: return null
        // The bitmap is recycled only after it has been written; null is returned when no file
        // could be created.
        createImageFile(context, mimeType)?.let { newFile ->
            compressAndWrite(newFile, bitmap, mimeType)
            bitmap.recycle()
            return newFile
        }
        return null
    }

    private fun calculateInSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        // Starts from the smaller of the two rounded ratios so that neither side drops below the
        // request; 1600x1600 toward 800x800 gives ratios of 2 and 2, so size is 2.
        var size = if (height > reqHeight || width > reqWidth) {
            val heightRatio = MathUtils.ceilToInt(height.toFloat() / reqHeight)
            val widthRatio = MathUtils.ceilToInt(width.toFloat() / reqWidth)
            if (heightRatio < widthRatio) heightRatio else widthRatio
        } else {
            1
        }
        val area = width * height.toFloat()
        // In that example, area 2,560,000 divided by 2*2 is 640,000, which is below the target of
        // 1,280,000, so the loop keeps size 2.
        val targetArea = reqWidth * reqHeight * 2.0f
        // Grow the sample size until the decoded area is at most twice the target area
        while (area / (size * size) > targetArea) {
            size++
        }
        return size
    }

    private fun compressAndWrite(file: File?, bitmap: Bitmap?, mimeType: String?) {
        if (file == null || bitmap == null) {
            return
        }
        var fos: FileOutputStream? = null
        var bos: ByteArrayOutputStream? = null
        var quality = 95
        // Any other type, including a null MIME type, is written as JPEG.
        val format = when {
            mimeType == "image/jpeg" -> {
                Bitmap.CompressFormat.JPEG
            }

            mimeType == "image/png" -> {
                Bitmap.CompressFormat.PNG
            }

            else -> {
                Bitmap.CompressFormat.JPEG
            }
        }
        try {
            fos = FileOutputStream(file)
            bos = ByteArrayOutputStream()
            bitmap.compress(format, quality, bos)
            // Lower the quality step by step until the output fits in 500 KB
            while (bos.size() > 500 * 1024 && quality > 15) {
                // Quality steps through 95, 85, down to 25 and then 15, where the loop stops, so
                // there are at most eight extra passes.
                quality -= 10
                bos.reset()
                bitmap.compress(format, quality, bos)
            }
            // Only the last attempt is written to the file, in one block, after the loop ends.
            bos.writeTo(fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bos.closeQuietly()
            fos.closeQuietly()
        }
    }
}
