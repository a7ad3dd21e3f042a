/*
 * Radio button that can draw a small dot over its normal content, switched on and off by
 * showNoticePoint. The dot's paint is created the first time the dot is shown.
 */
package com.peltara.library.uilibs.widget.radiobutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import com.peltara.library.uilibs.Utils

//可显示提示圆点的单选按钮
class IvyRadioButton : FixedDrawableRadio {

    private var paint: Paint? = null
    private var showNotice = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun showNoticePoint(show: Boolean) {
        // Repeated calls with the same state return early without redrawing.
        if (showNotice == show) {
            return
        }
        showNotice = show
        // paint stays null until the first show, and onDraw reaches paint!! only while showNotice
        // is true.
        if (showNotice && paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint!!.color = 0xFFFA677E.toInt()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!showNotice) {
            super.onDraw(canvas)
            return
        }
        super.onDraw(canvas)
        val w = width
        val h = height
        // The radius comes from Utils.dp2px with 3.5f and is drawn as a float.
        val radius = Utils.dp2px(context, 3.5f)
        // Integer division places the center at two thirds of the width and one sixth of the
        // height: w=100 and h=48 give (66, 8).
        val cx = w / 3 * 2
        val cy = h / 6
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), paint!!)
    }
}
