/*
 * Draws a colored border on a bitmap for Glide, as a rectangle, a rounded rectangle or a circle.
 * For strokes wider than minWidth, transform scales the source inward by half the stroke width
 * into a pooled bitmap. For thinner strokes it keeps the source unscaled and paints over its edge.
 * The stroke paint uses SRC mode, so the border replaces pixels instead of blending with them.
 * equals, hashCode and updateDiskCacheKey all cover the same seven constructor values.
 */
package com.peltara.literacy.utils.image.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.example.platformcore.utils.MathUtil

import java.nio.ByteBuffer
import java.security.MessageDigest

import kotlin.math.min

class StrokeTransformation(private val strokeWidth: Float,
                           private val strokeColor: Int,
                           private val circle: Boolean,
                           private val topLeft: Float = 0f,
                           private val topRight: Float = 0f,
                           private val bottomRight: Float = 0f,
                           private val bottomLeft: Float = 0f) : BitmapTransformation() {

  companion object {
    private const val ID = "com.peltara.literacy.transformation.StrokeTransformation"
    private val IDBytes = ID.toByteArray(BitmapTransformation.CHARSET)
    private val IDHashCode = ID.hashCode()

    /**
     * strokeWidth is compared with this threshold to choose between scaling the source and
     * painting on it unscaled.
     */
    private val minWidth = MathUtil.d2p(1f)
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    // Color.TRANSPARENT is 0, so both checks catch the same value; the input comes back untouched
    // and no pooled bitmap is taken.
    if (strokeColor == 0 || strokeColor == Color.TRANSPARENT) {
      return toTransform
    }

    val width = toTransform.width
    val height = toTransform.height
    val halfStrokeWidth = strokeWidth / 2f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = strokeWidth
    paint.color = strokeColor
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

    // A stroke of 1dp or less does not scale the source image; a mutable input is then painted on directly
    // instead of taking a pooled bitmap.
    val canDraw = strokeWidth > minWidth
    // The result keeps the input's own size, not outWidth by outHeight.
    var result = if (canDraw || !toTransform.isMutable) {
      pool.get(width, height, Bitmap.Config.ARGB_8888)
    } else {
      toTransform
    }
    val canvas = Canvas(result)
    val w = width.toFloat()
    val h = height.toFloat()
    val rectF = RectF(0f, 0f, w, h)
    // Insetting by half the stroke keeps the whole stroke inside the bitmap. For a 100x80 bitmap
    // and a 4px stroke, rectF becomes (2, 2, 98, 78), and when canDraw is true the source is
    // squeezed into that 96x76 area.
    rectF.inset(halfStrokeWidth, halfStrokeWidth)

    if (canDraw) {
      // fill base bitmap
      canvas.drawBitmap(toTransform, Rect(0, 0, width, height), rectF, null)
    } else if (result !== toTransform) {
      // copy the immutable input unscaled into the pooled bitmap
      canvas.drawBitmap(toTransform, 0f, 0f, null)
    }

    if (circle) {
      // min(width, height) / 2 is integer division done before the float subtraction: a 101x81
      // bitmap with a 4px stroke gets a radius of 40 - 2 = 38.
      canvas.drawCircle(w / 2, h / 2, min(width, height) / 2 - halfStrokeWidth, paint)
    } else if (topLeft == topRight && topLeft == bottomRight && topLeft == bottomLeft) {
      canvas.drawRoundRect(rectF, topLeft, topLeft, paint)
    } else {
      val path = Path()
      path.addRoundRect(
          rectF, floatArrayOf(topLeft, topLeft,
          topRight, topRight,
          bottomRight, bottomRight,
          bottomLeft, bottomLeft),
          Path.Direction.CW
      )
      canvas.drawPath(path, paint)
    }

    // Detaches the result from the canvas before it is returned to Glide.
    canvas.setBitmap(null)
    return result
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(IDBytes)
    // The boolean is encoded as 1231 or 1237, the values Java's Boolean.hashCode uses. Each float
    // and then the color follow as 4 big-endian bytes, in a fixed order.
    messageDigest.update(ByteBuffer.allocate(4).putInt(if (this.circle) 1231 else 1237).array())
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.topLeft).array())
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.topRight).array())
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.bottomRight).array())
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.bottomLeft).array())
    messageDigest.update(ByteBuffer.allocate(4).putFloat(this.strokeWidth).array())
    messageDigest.update(ByteBuffer.allocate(4).putInt(this.strokeColor).array())
  }

  override fun hashCode(): Int {
    var result = strokeWidth.hashCode()
    result = 31 * result + strokeColor
    result = 31 * result + circle.hashCode()
    result = 31 * result + topLeft.hashCode()
    result = 31 * result + topRight.hashCode()
    result = 31 * result + bottomRight.hashCode()
    result = 31 * result + bottomLeft.hashCode()
    result = 31 * result + IDHashCode
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StrokeTransformation) return false

    if (strokeWidth != other.strokeWidth) return false
    if (strokeColor != other.strokeColor) return false
    if (circle != other.circle) return false
    if (topLeft != other.topLeft) return false
    if (topRight != other.topRight) return false
    if (bottomRight != other.bottomRight) return false
    if (bottomLeft != other.bottomLeft) return false

    return true
  }
}
