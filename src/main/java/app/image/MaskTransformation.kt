/*
 * Glide bitmap transformation that cuts the loaded image to the shape of a drawable resource. The
 * drawable is painted first as the destination, then the image is drawn over it with a SRC_IN
 * paint, so only pixels where the mask has alpha survive. Instances are equal when they use the
 * same resource id, and that id is also appended to the disk cache key.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import hashing.mixHash
import com.dordenia.common.utils.ResourceUtils
import java.security.MessageDigest

/**
 * 实现蒙版的效果
 */
class MaskTransformation(
    @DrawableRes private val resId: Int
) : BitmapTransformation() {

    private val cacheKey = "com.dordenia.common.transform.MaskTransformation"
    private val paint: Paint = Paint()

    init {
        // SRC_IN keeps source pixels only where the destination already has alpha, scaled by that
        // alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override fun equals(other: Any?): Boolean {
        if (other is MaskTransformation) {
            return other.resId == resId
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
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)

        val drawable = ResourceUtils.getDrawable(resId)
        val canvas = Canvas(bitmap)
        // If the drawable cannot be loaded, nothing is painted, the cleared pool bitmap stays
        // transparent, and the SRC_IN draw then leaves the whole result transparent.
        drawable?.setBounds(0, 0, width, height)
        drawable?.draw(canvas)

        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((cacheKey + resId).toByteArray())
    }
}
