/*
 * Draws the ic_launcher drawable scaled into a fixed rectangle, using a paint that each
 * constructor prepares. All three constructors repeat the same setup: decode the bitmap, create an
 * anti-aliased paint with a red shadow layer and a CLEAR transfer mode, and switch the view to a
 * software layer. onDraw then draws with that shared paint and rectangle on every frame.
 */
package com.peltara.literacy.weex.module.test.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK

class CanvasView : View, BaseKitK {

    private val bitmap: Bitmap;
    private val paint: Paint;
    private val src: Rect;
    private val dst: Rect;
    constructor(context: Context?) : super(context)
    {
        bitmap = BitmapFactory.decodeResource(getContext().resources, R.drawable.ic_launcher)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)


        // On older API levels, hardware acceleration does not draw shadow layers for bitmaps, so
        // the view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.setShadowLayer(d2p(40f), d2p(100f), d2p(100f), Color.RED)
        // With CLEAR, the pixels this paint covers become transparent in the view's layer.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        src = Rect(0,0,0,0)
        // dst spans x 100 to 500 and y 300 to 700 in view pixels, a 400 by 400 square.
        dst = Rect(100,300,500,700)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    {
        bitmap = BitmapFactory.decodeResource(getContext().resources, R.drawable.ic_launcher)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)


        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.setShadowLayer(d2p(40f), d2p(100f), d2p(100f), Color.RED)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        src = Rect(0,0,0,0)
        dst = Rect(100,300,500,700)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        bitmap = BitmapFactory.decodeResource(getContext().resources, R.drawable.ic_launcher)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)


        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.setShadowLayer(d2p(40f), d2p(100f), d2p(100f), Color.RED)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        src = Rect(0,0,0,0)
        dst = Rect(100,300,500,700)
    }

    override fun onDraw(canvas: Canvas) {
        // src becomes the bitmap's full bounds, from 0,0 to width,height.
        src.right = bitmap.width;
        src.bottom = bitmap.height;
        // A null source rectangle takes the whole bitmap and scales it to fill dst.
        canvas.drawBitmap(bitmap,null, dst, paint);
    }
}
