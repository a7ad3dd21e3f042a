/*
 * A plain View that draws nothing itself and sizes to its suggested minimum width and height,
 * which come from its background and minimum-size settings.
 */
package com.peltara.library.uilibs.widget.mask

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class MaskingView : View {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getSize(suggestedMinimumWidth, widthMeasureSpec),
            getSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    /**
     * An exact spec wins. AT_MOST caps the minimum, so a minimum of 0 inside a 300px AT_MOST spec
     * gives 0 and wrap_content shrinks instead of filling. UNSPECIFIED and any other mode return
     * the minimum.
     */
    fun getSize(size: Int, measureSpec: Int): Int {
        val specMode: Int = View.MeasureSpec.getMode(measureSpec)
        val specSize: Int = View.MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> min(size, specSize)
            MeasureSpec.UNSPECIFIED -> size
            else -> size
        }
    }
}
