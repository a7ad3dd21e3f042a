/*
 * Lays out children as a LinearLayout and, once enabled through showNoticePoint, draws a small
 * filled circle over its content toward the upper right.
 */
package com.peltara.library.uilibs.widget.notice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import com.peltara.library.uilibs.Utils

/**
 * ### 功能概述
 * - 继承自[LinearLayout]
 * - 功能是在父容器右上角显示一个红点
 *
 */
class NoticeLinearLayout : LinearLayout {


    private var showNotice: Boolean = false
    private var paint: Paint? = null

    //Constructors
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /***
     * 设置是否显示红点
     **/
    fun showNoticePoint(showNotice: Boolean) {
        // ViewGroups skip onDraw by default, and the dot is drawn only there. This line runs
        // before the early return, so every call enables drawing.
        setWillNotDraw(false)
        if (this.showNotice == showNotice) {
            return
        }
        this.showNotice = showNotice
        // The paint is created on the first enable and kept afterwards. Because of that, onDraw's
        // non-null assertion holds whenever showNotice is true.
        if (showNotice && paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint?.color = 0xfffa677e.toInt()
        }
        invalidate()

    }

    override fun onDraw(canvas: Canvas) {
        if (!showNotice) {
            super.onDraw(canvas)
            return
        }
        super.onDraw(canvas)
        //绘制右上角
        val width = width
        val height = getHeight()
        val radius = Utils.sp2px(context, 3.5f)
        // The center sits two thirds across and one sixth down, using integer division first. A
        // 300x120 layout gives (200, 20).
        val cx = width / 3 * 2
        val cy = height / 6
        canvas.drawCircle(
            cx.toFloat(),
            cy.toFloat(),
            radius, paint!!
        )
    }

}
