/*
 * Glide bitmap transformation that shrinks the source by an integer sampling factor and then blurs
 * the shrunken copy with FastBlur, returning the smaller blurred bitmap for Glide to handle
 * further. equals compares radius and sampling, and updateDiskCacheKey writes both into the
 * digest, so instances with different settings get separate disk cache entries.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import jp.wasabeef.glide.transformations.internal.FastBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import hashing.mixHash
import java.security.MessageDigest

/**
 * 实现模糊的效果
 */
class BlurTransformation(
    private val radius: Int = 25,
    private val sampling: Int = 1
) : BitmapTransformation() {

    /**
     * This constant is the only input to hashCode and, with radius and sampling, forms the disk
     * cache key. Radius and sampling are not part of hashCode.
     */
    private val cacheKey = "com.dordenia.common.transform.BlurTransformation"

    override fun equals(other: Any?): Boolean {
        if (other is BlurTransformation) {
            return other.radius == radius && other.sampling == sampling
        }
        return false
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode().mixHash()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // scale bitmap
        val width = toTransform.width
        val height = toTransform.height
        // Integer division: a 400x300 source with sampling 4 gives 100x75; sampling must not be
        // zero, or this throws ArithmeticException.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling
        val bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas by 1/sampling makes the full-size source, drawn at the origin, fill
        // exactly the smaller bitmap.
        canvas.scale(1f / sampling, 1f / sampling)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        // The blur runs on the scaled pool bitmap, which is allowed to be reused, so the work is
        // done at the reduced size.
        return FastBlur.blur(bitmap, radius, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$cacheKey(radius=$radius, sampling=$sampling)".toByteArray())
    }
}
