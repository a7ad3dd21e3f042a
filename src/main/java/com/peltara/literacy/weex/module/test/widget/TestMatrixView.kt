/*
 * Decodes one drawable at reduced size, mirrors it left to right into a new bitmap, and draws that
 * bitmap at a fixed offset in onDraw. Each constructor runs the same setup in the same order:
 * software layer, decode, build the mirror matrix, create the flipped bitmap, and log where a
 * sample rect and point map to. Each constructor then creates the paint and the draw matrix. The
 * three constructor bodies are identical, so any change to the setup must be made in all three.
 */
package com.peltara.literacy.weex.module.test.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK

class TestMatrixView : View, BaseKitK {

    private val bitmap: Bitmap
    private val paint: Paint
    private val mMatrix: Matrix

    constructor(context: Context?) : super(context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val options = BitmapFactory.Options()
        // A sample size of 4 decodes at a quarter of the width and height, so a 1600x1200 image
        // becomes 400x300 and takes a sixteenth of the pixel memory.
        options.inSampleSize = 4
        val sourceBitmap = BitmapFactory.decodeResource(
            getContext().getResources(),
            R.drawable.bg_guide0,
            options
        )
        val postMatrix = Matrix()
        // The row-major 3x3 values give x' = -x + w and y' = y + h, which is a horizontal mirror
        // plus a shift by the source size; for a 400x300 source, (0,0) maps to (400,300) and
        // (400,0) maps to (0,300).
        postMatrix.setValues(
            floatArrayOf(
                -1f, 0f, sourceBitmap.width.toFloat(),
                0f, 1f, sourceBitmap.height.toFloat(),
                0f, 0f, 1f
            )
        )
        // createBitmap sizes its output to the mapped bounds of the source rect, so the
        // translation only positions the result and the new bitmap keeps the source's width and
        // height with its pixels mirrored; true turns on filtering while sampling.
        bitmap = Bitmap.createBitmap(
            sourceBitmap, 0, 0, sourceBitmap.width,
            sourceBitmap.height, postMatrix, true
        )
        log("bitmap width:" + bitmap.width + ", " + bitmap.height + ", source:" + sourceBitmap.width + ", " + sourceBitmap.height)
        val originPath = RectF(0f, 0f, 100f, 100f)
        val dstF = RectF()
        // For a 400x300 source, the rect (0,0,100,100) maps to left 300, top 300, right 400,
        // bottom 400, because mapRect sorts the corners and left stays below right after the
        // mirror.
        postMatrix.mapRect(dstF, originPath)

        // With the same 400x300 source, the point (100,100) becomes (300,400).
        val origin = floatArrayOf(100f, 100f)
        val pointD = FloatArray(2)
        postMatrix.mapPoints(pointD, origin) // 将origin的映射后的坐标赋值给pointD
        log("dstF:" + dstF + ",  pointD:" + pointD + ",  pointD:" + pointD[0] + ", " + pointD[1])
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        mMatrix = Matrix()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val options = BitmapFactory.Options()
        options.inSampleSize = 4
        val sourceBitmap = BitmapFactory.decodeResource(
            getContext().getResources(),
            R.drawable.bg_guide0,
            options
        )
        val postMatrix = Matrix()
        postMatrix.setValues(
            floatArrayOf(
                -1f, 0f, sourceBitmap.width.toFloat(),
                0f, 1f, sourceBitmap.height.toFloat(),
                0f, 0f, 1f
            )
        )
        bitmap = Bitmap.createBitmap(
            sourceBitmap, 0, 0, sourceBitmap.width,
            sourceBitmap.height, postMatrix, true
        )
        log("bitmap width:" + bitmap.width + ", " + bitmap.height + ", source:" + sourceBitmap.width + ", " + sourceBitmap.height)
        val originPath = RectF(0f, 0f, 100f, 100f)
        val dstF = RectF()
        postMatrix.mapRect(dstF, originPath)

        val origin = floatArrayOf(100f, 100f)
        val pointD = FloatArray(2)
        postMatrix.mapPoints(pointD, origin) // 将origin的映射后的坐标赋值给pointD
        log("dstF:" + dstF + ",  pointD:" + pointD + ",  pointD:" + pointD[0] + ", " + pointD[1])
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        mMatrix = Matrix()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val options = BitmapFactory.Options()
        options.inSampleSize = 4
        val sourceBitmap = BitmapFactory.decodeResource(
            getContext().getResources(),
            R.drawable.bg_guide0,
            options
        )
        val postMatrix = Matrix()
        postMatrix.setValues(
            floatArrayOf(
                -1f, 0f, sourceBitmap.width.toFloat(),
                0f, 1f, sourceBitmap.height.toFloat(),
                0f, 0f, 1f
            )
        )
        bitmap = Bitmap.createBitmap(
            sourceBitmap, 0, 0, sourceBitmap.width,
            sourceBitmap.height, postMatrix, true
        )
        log("bitmap width:" + bitmap.width + ", " + bitmap.height + ", source:" + sourceBitmap.width + ", " + sourceBitmap.height)
        val originPath = RectF(0f, 0f, 100f, 100f)
        val dstF = RectF()
        postMatrix.mapRect(dstF, originPath)

        val origin = floatArrayOf(100f, 100f)
        val pointD = FloatArray(2)
        postMatrix.mapPoints(pointD, origin) // 将origin的映射后的坐标赋值给pointD
        log("dstF:" + dstF + ",  pointD:" + pointD + ",  pointD:" + pointD[0] + ", " + pointD[1])
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        mMatrix = Matrix()
    }

    override fun onDraw(canvas: Canvas) {
        // The draw matrix is reset to identity on every frame, so the bitmap is placed only by the
        // canvas translation from d2p(50f) and d2p(200f).
        mMatrix.reset()
        canvas.translate(d2p(50f), d2p(200f))
        canvas.drawBitmap(bitmap, mMatrix, paint)
    }

}
