/*
 * Draws a row of dots for a ViewPager's pages, filling the current page's dot with the selected
 * colour and the rest with the normal colour. Dot size, colours, gap and an optional rounded
 * background come from XML attributes in init. setPager reads the page count and current item and
 * registers a listener, so each page selection calls setPosition and redraws; setCount and
 * setPosition can also be called by hand. onMeasure turns wrap_content into the exact size of the
 * dots, and onDraw centres them in the padded area.
 */
package com.peltara.library.uilibs.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.viewpager.widget.ViewPager
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils

class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), UIKit {


    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var indicatorCount = 1
    private var currentPosition: Int = 0

    private var indicatorSize: Int = 0
    private var selectColor: Int = 0xFF8B9289.toInt()
    private var normalColor: Int = 0x5B8B9289
    /**
     * Gap between adjacent dots, not the view's own padding.
     */
    private var padding: Int = 0
    private var bgSoldColor: Int = 0
    private var bgCornerRadius: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator)
        indicatorSize = a.getDimensionPixelSize(
            R.styleable.PagerIndicator_pi_indicator_size,
            Utils.dp2px(context, 6f)
        )
        selectColor = a.getColor(R.styleable.PagerIndicator_pi_select_color, selectColor)
        normalColor = a.getColor(R.styleable.PagerIndicator_pi_normal_color, normalColor)
        padding = a.getDimensionPixelSize(
            R.styleable.PagerIndicator_pi_indicator_padding,
            Utils.dp2px(context, 10f)
        )
        bgSoldColor = a.getColor(R.styleable.PagerIndicator_pi_solid_color, 0)
        bgCornerRadius = a.getDimensionPixelSize(R.styleable.PagerIndicator_pi_corner_radius, 0)

        // A solid colour of 0, the default, leaves the existing background untouched.
        if (bgSoldColor != 0) {
            val drawable = GradientDrawable()
            drawable.setColor(bgSoldColor)
            drawable.cornerRadius = bgCornerRadius.toFloat()
            background = drawable
        }
        a.recycle()
    }


    private val pageChangeListener: ViewPager.SimpleOnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setPosition(position)
            }
        }

    fun setPager(pager: ViewPager) {
        indicatorCount = pager.adapter?.count ?: 1//基础分组数
        currentPosition = pager.currentItem
        // Removing first keeps repeated calls with the same pager from registering the listener
        // twice.
        pager.removeOnPageChangeListener(pageChangeListener)
        pager.addOnPageChangeListener(pageChangeListener)
        requestLayout()
    }

    /**
     * Only redraws, because the selected index does not change the measured size; setCount and
     * setPager request layout instead.
     */
    fun setPosition(position: Int) {
        currentPosition = position
        invalidate()
    }

    fun setCount(count: Int) {
        indicatorCount = count
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = widthMeasureSpec
        var heightSpec = heightMeasureSpec
        // Wrap_content becomes an exact size: 3 dots of 6px with a 10px gap give 3*6 + 2*10 = 38px
        // plus the horizontal padding.
        if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            widthSpec = MeasureSpec.makeMeasureSpec(
                indicatorCount * indicatorSize + padding * (indicatorCount - 1)
                        + paddingLeft + paddingRight, MeasureSpec.EXACTLY
            )
        }
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(
                indicatorSize + paddingTop + paddingBottom,
                MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthSpec, heightSpec)
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return
        val width = measuredWidth
        val height = measuredHeight
        val radius = indicatorSize / 2f
        val centerX = (paddingLeft + width - paddingRight) / 2f
        val y = (paddingTop + height - paddingBottom) / 2f
        for (i in 0 until indicatorCount) {
            // Offsets are symmetric around centerX: with 3 dots, size 6 and gap 10, i - 1 gives
            // -16, 0 and 16px, while with 2 dots i - 0.5 gives -8 and 8px; despite the name, left
            // is the dot's centre.
            val left = (indicatorSize + padding) * (i - (indicatorCount - 1) / 2f) + centerX
            // The modulo maps larger positions onto the dots, so position 7 with 3 dots selects
            // dot 1.
            mPaint.color = if (i == (currentPosition % indicatorCount)) selectColor else normalColor
            canvas.drawCircle(left, y, radius, mPaint)
        }
    }
}
