/*
 * Copies or reuses the bitmap and reads its pixels into an int array. It runs three rounds of a
 * horizontal pass into a second buffer followed by a vertical pass back, then writes the pixels
 * into the bitmap.
 */
package com.example.platformcore.utils.bitmap

import android.graphics.Bitmap

/**
 * Blurs a bitmap with three passes of a horizontal and vertical box blur, close to a gaussian blur.
 */
object FastBlur {

    /**
     * @param radius blur radius in pixels; below 1 the bitmap is returned unblurred
     * @param canReuseInBitmap true to blur the (mutable) bitmap itself instead of a copy
     */
    @JvmStatic
    fun doBlur(sentBitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        // With canReuseInBitmap the caller's bitmap must be mutable, since setPixels writes into
        // it; a copy is made mutable and takes ARGB_8888 when the source has no config.
        val bitmap = if (canReuseInBitmap) sentBitmap else sentBitmap.copy(sentBitmap.config ?: Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return bitmap
        val w = bitmap.width
        val h = bitmap.height
        // Two w * h int buffers are used: a 1000 x 1000 bitmap needs 8 MB for them.
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val temp = IntArray(w * h)
        repeat(3) {
            boxBlur(pixels, temp, w, h, radius, true)
            boxBlur(temp, pixels, w, h, radius, false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Averages each channel over the 2 * radius + 1 pixels around each pixel along rows
     * (horizontal) or columns, clamping at the edges.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val window = radius * 2 + 1
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                // Clamping repeats edge pixels: with radius 2 the first pixel counts three times
                // in the window at position 0.
                val p = i.coerceIn(0, length - 1)
                return src[if (horizontal) line * w + p else p * w + line]
            }
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -radius..radius) {
                val c = at(i)
                a += c ushr 24; r += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff
            }
            for (i in 0 until length) {
                dst[if (horizontal) line * w + i else i * w + line] =
                    (a / window shl 24) or (r / window shl 16) or (g / window shl 8) or (b / window)
                // Slides the window one step by adding the pixel entering at i + radius + 1 and
                // dropping the one leaving at i - radius, so each line costs the same whatever the
                // radius.
                val add = at(i + radius + 1)
                val remove = at(i - radius)
                a += (add ushr 24) - (remove ushr 24)
                r += (add shr 16 and 0xff) - (remove shr 16 and 0xff)
                g += (add shr 8 and 0xff) - (remove shr 8 and 0xff)
                b += (add and 0xff) - (remove and 0xff)
            }
        }
    }
}
