/*
 * Draws a red square (the destination) and a blue circle (the source) over a white background,
 * combining them with a Porter-Duff mode that can be changed at runtime. Both bitmaps are built
 * once, when the view is created. setPorterDuffMode stores the mode and asks for a redraw. onDraw
 * then passes the mode to drawBitmap, which blends the two bitmaps inside an offscreen layer.
 */
package com.peltara.literacy.weex.module.test

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.base.BaseKitK

class PorterDuffTestView : View, BaseKitK {
    init {
        // Makes this view render in software, so the xfermode blending in drawBitmap runs on a
        // software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private var mMode: PorterDuff.Mode = PorterDuff.Mode.SRC
    private val offsetX = MathUtil.d2p(120f)
    private val offsetY = MathUtil.d2p(20f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val max = dip2px(270f)
    private val len = MathUtil.dip2px(150f)

    /**
     * The clip limits drawColor to a len-sized square at (offsetX, offsetY), so the rest of the
     * bitmap stays transparent.
     */
    private val dstBitmap: Bitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        // 只在裁剪区域内绘制
        canvas.clipRect(offsetX, offsetY, offsetX + len, offsetY + len)
        canvas.drawColor(Color.RED)
    }
    /**
     * The clip swaps the offsets, so this square sits at (offsetY, offsetX), and the circle of
     * radius len/2 is centred in it. With 120, 20 and 150 in one unit, the red square spans x
     * 120–270 and y 20–170, and the circle's box spans x 20–170 and y 120–270, so the two overlap
     * only in 120–170 on both axes.
     */
    private val srcBitmap: Bitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        // 只在裁剪区域内绘制
        canvas.clipRect(offsetY, offsetX, offsetY + len, offsetX + len)
        val srcR = len / 2f
        val paint = Paint()
        paint.apply {
            color = Color.BLUE
        }
        canvas.drawCircle(offsetY + srcR, offsetX + srcR, srcR, paint)
    }

    /**
     * Covers the whole bitmap area and is the bound of the layer saved in drawBitmap.
     */
    private val rectF = RectF(0f, 0f, max.toFloat(), max.toFloat())

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )


    /**
     * Uses postInvalidate, so this can be called from a thread other than the UI thread.
     */
    fun setPorterDuffMode(mode: PorterDuff.Mode) {
        mMode = mode
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
        drawBitmap(canvas, mMode)
    }

    /**
     * 将创建的图层绘制到画布上
     */
    private fun drawBitmap(canvas: Canvas, mode: PorterDuff.Mode) {
        // The layer starts transparent, so the chosen mode blends the source only with the
        // destination bitmap and not with the white background.
        if (Build.VERSION.SDK_INT >= 21) {
            canvas.saveLayer(rectF, paint)
        }

        // SRC_OVER copies the destination bitmap unchanged into the empty layer.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        canvas.drawBitmap(dstBitmap, 0f, 0f, paint)
        // 设置混合模式
        paint.xfermode = PorterDuffXfermode(mode)
        // For example, SRC_IN keeps only the part of the circle that lies inside the red square,
        // which is the 120–170 overlap.
        canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
        // 清除混合模式
        paint.xfermode = null
        // 恢复画布到之前创建新图层时状态
        canvas.restore()
    }
}
