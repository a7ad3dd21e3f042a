/*
 * Blurs images loaded through Glide: transform shrinks any bitmap wider or taller than the
 * GlideUtil blur limits, then passes it to FastBlur with the configured radius. equals and
 * hashCode treat every instance as the same transformation, and the disk cache key holds only the
 * fixed ID bytes.
 */
package com.peltara.literacy.utils.image.transformation

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.bitmap.FastBlur
import com.peltara.literacy.utils.image.glide.GlideUtil

import java.security.MessageDigest

/**
 * Blurs the bitmap, scaling it down first when it exceeds the blur size limits.
 */
class BlurTransformation(private val radius: Int = MathUtil.dip2px(10f)) : BitmapTransformation() {
  private val maxWidth = GlideUtil.BLUR_MAX_WIDTH
  private val maxHeight = GlideUtil.BLUR_MAX_HEIGHT

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(IDBytes)
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    val blurRadius = radius
    var toTransformBitmap = toTransform;
    val width = toTransform.width
    val height = toTransform.height

    // Scaling starts when either dimension is over its limit, and both dimensions use the same
    // factor, so the aspect ratio holds: with a factor of 0.5, a 1600x900 bitmap becomes 800x450.
    if (width > maxWidth || height > maxHeight) {
      val scale = GlideUtil.blurResize(width, height)
      toTransformBitmap = Bitmap.createScaledBitmap(
          toTransform,
          (width * scale).toInt(),
          (height * scale).toInt(),
          false
      )
    }

    // The mutability flag of the bitmap being blurred is passed through to FastBlur.
    return FastBlur.doBlur(toTransformBitmap, blurRadius, toTransformBitmap.isMutable)
  }

  override fun equals(other: Any?): Boolean {
    // don't care about "radius"
    return other is BlurTransformation
  }

  override fun hashCode(): Int {
    // must match equals, so the radius is not part of it
    return IDHashCode
  }

  companion object {
    private const val ID = "com.peltara.literacy.utils.image.transformation.BlurTransformation"
    private val IDBytes = ID.toByteArray(BitmapTransformation.CHARSET)
    private val IDHashCode = ID.hashCode()
    val DEFAULT = BlurTransformation()
  }

}
