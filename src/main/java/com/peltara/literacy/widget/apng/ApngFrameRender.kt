/*
 * Call prepare with the canvas size before render. Each render first disposes of the previous
 * frame's region, then blends the new frame at its offset, and always returns the same shared
 * bitmap. recycle or recycleAndGetFrame releases the bitmaps, after which prepare is needed again.
 */
package com.peltara.literacy.widget.apng

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

/**
 * Composes APNG frames onto one canvas-sized bitmap ([frame]), applying each frame's dispose and
 * blend operations.
 */
class ApngFrameRender {

    var frame: Bitmap? = null
        private set
    private var canvas: Canvas? = null
    /**
     * Copy of the canvas taken before a frame whose disposeOp is DISPOSE_OP_PREVIOUS, and restored
     * into that frame's region on the next render.
     */
    private var previous: Bitmap? = null
    private var lastFrame: ApngFrame? = null
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    fun prepare(width: Int, height: Int) {
        recycle()
        // Sizes are raised to at least 1 because a bitmap cannot have a zero side.
        val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        frame = bitmap
        canvas = Canvas(bitmap)
    }

    fun isPrepared(): Boolean = frame?.isRecycled == false

    /**
     * Draws [bitmap], the picture of [apngFrame], and returns the whole composed image.
     */
    fun render(apngFrame: ApngFrame?, bitmap: Bitmap?): Bitmap {
        val target = frame ?: throw IllegalStateException("ApngFrameRender not prepared")
        val c = canvas!!
        // The previous frame is disposed of before this one is drawn.
        lastFrame?.let { last ->
            when (last.disposeOp) {
                ApngFrame.DISPOSE_OP_BACKGROUND -> c.drawRect(region(last), clearPaint)
                ApngFrame.DISPOSE_OP_PREVIOUS -> previous?.let {
                    c.drawRect(region(last), clearPaint)
                    c.drawBitmap(it, region(last), region(last), null)
                }
            }
        }
        // A missing or recycled picture still lets the previous frame's disposal happen, but
        // nothing new is drawn.
        if (apngFrame == null || bitmap == null || bitmap.isRecycled) return target
        if (apngFrame.disposeOp == ApngFrame.DISPOSE_OP_PREVIOUS) {
            previous?.recycle()
            previous = target.copy(Bitmap.Config.ARGB_8888, false)
        }
        // BLEND_OP_SOURCE replaces the region, transparent pixels included, so the region is
        // cleared first. BLEND_OP_OVER draws on top of what is already there.
        if (apngFrame.blendOp == ApngFrame.BLEND_OP_SOURCE) c.drawRect(region(apngFrame), clearPaint)
        c.drawBitmap(bitmap, apngFrame.xOff.toFloat(), apngFrame.yOff.toFloat(), null)
        lastFrame = apngFrame
        return target
    }

    /**
     * For example, a frame 30 by 40 at offset (10, 20) gives Rect(10, 20, 40, 60).
     */
    private fun region(f: ApngFrame) = Rect(f.xOff, f.yOff, f.xOff + f.width, f.yOff + f.height)

    fun recycle() {
        frame?.recycle()
        previous?.recycle()
        frame = null
        previous = null
        canvas = null
        lastFrame = null
    }

    /**
     * Releases the render and hands over the last composed image (which the caller then owns).
     */
    fun recycleAndGetFrame(): Bitmap? {
        val last = frame
        // Cleared before recycle, so the bitmap handed back is not recycled with the rest.
        frame = null
        recycle()
        return last
    }
}
