/*
 * Draws an inner image rotated a further 36 degrees on each draw pass. Once started, it keeps
 * requesting redraws by rescheduling itself every 75 milliseconds.
 */
package com.peltara.library.uilibs.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.appcompat.content.res.AppCompatResources
import com.peltara.library.uilibs.R

internal class IOSLoadingDrawable(context: Context): Drawable(), Animatable, Runnable {

    private val mInner = AppCompatResources.getDrawable(context, R.drawable.iv_ios_loading)
    /**
     * 360 / 10 gives 36 degrees per step, so ten draws make one full turn, about 750 ms at one
     * draw per tick.
     */
    private val unit = (360 / 10).toFloat()
    private var degree = 0f

    private var delay: Long = 75

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        canvas.save()
        canvas.rotate(degree, bounds.centerX().toFloat(), bounds.centerY().toFloat())
        mInner?.bounds = bounds
        mInner?.draw(canvas)
        degree += unit
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return -3 //PixelFormat.TRANSLUCENT
    }

    override fun start() {
        run()
    }

    override fun stop() {

    }

    override fun isRunning(): Boolean {
        return true
    }

    override fun run() {
        // Schedules the next tick before invalidating. Scheduling goes through the drawable's
        // callback, so the drawable has to be attached to a view before start.
        scheduleSelf(this, SystemClock.uptimeMillis() + delay)
        invalidateSelf()
    }

}
