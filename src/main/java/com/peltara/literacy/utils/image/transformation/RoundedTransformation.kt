/*
 * Clips a bitmap to a rounded rectangle for Glide, with its own radius for each corner. transform
 * paints the corner shape into a pooled ARGB_8888 bitmap of the requested output size, then draws
 * the source over it with SRC_IN, so only pixels inside the shape remain. equals, hashCode and
 * updateDiskCacheKey all come from the four radii plus a fixed ID, so instances with equal radii
 * share cache entries.
 */
package com.peltara.literacy.utils.image.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.env.AppEnvUtil

import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedTransformation(
    private val topLeft: Float, private val topRight: Float,
    private val bottomRight: Float, private val bottomLeft: Float
) : BitmapTransformation() {

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    // The source is drawn unscaled at the origin, so in the test environment a source whose size
    // differs from the output size fails at once instead of being cropped or leaving an empty
    // area.
    if (AppEnvUtil.isTest() &&
        (toTransform.width != outWidth || toTransform.height != outHeight)) {
      throw RTException("error state")
    }
    val result: Bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(result)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val rectF = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
    val path = Path()
    // The array holds an x and a y radius for each corner, clockwise from top-left: top-left,
    // top-right, bottom-right, bottom-left.
    path.addRoundRect(
        rectF, floatArrayOf(
        this.topLeft, this.topLeft,
        this.topRight, this.topRight,
        this.bottomRight, this.bottomRight,
        this.bottomLeft, this.bottomLeft
    ), Path.Direction.CW
    )
    canvas.drawPath(path, paint)
    // From here on, SRC_IN keeps source pixels only where the path was painted and uses the path's
    // coverage as alpha, so the corners come out antialiased.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(toTransform, 0f, 0f, paint)
    canvas.setBitmap(null)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (other is RoundedTransformation) {
      return this.topLeft == other.topLeft
          && this.topRight == other.topRight
          && this.bottomLeft == other.bottomLeft
          && this.bottomRight == other.bottomRight
    } else {
      return false
    }
  }

  override fun hashCode(): Int {
    var result = topLeft.hashCode()
    result = 31 * result + topRight.hashCode()
    result = 31 * result + bottomRight.hashCode()
    result = 31 * result + bottomLeft.hashCode()
    result = 31 * result + IDHashCode
    return result
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(IDBytes)
    // Each radius adds 4 big-endian bytes, in the same corner order as the path.
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.topLeft).array());
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.topRight).array());
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.bottomRight).array());
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.bottomLeft).array());
  }

  companion object {
    private const val ID = "com.peltara.literacy.transformation.RoundedTransformation"
    private val IDBytes = ID.toByteArray(BitmapTransformation.CHARSET)
    private val IDHashCode = ID.hashCode()
  }

}
