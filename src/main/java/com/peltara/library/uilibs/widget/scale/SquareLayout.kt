/*
 * Measures a FrameLayout as a square whose side is the shorter of its normally measured edges,
 * capped by an optional maximum length read from ivy_maxLength. A first pass measures with the
 * parent's specs. A second, exact pass runs only when the result is not already a square within
 * the cap.
 */
package com.peltara.library.uilibs.widget.scale

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit

class SquareLayout : FrameLayout, UIKit {
    /**
     * This is the maximum side in pixels, and Int.MAX_VALUE means there is no cap.
     */
    private var mMaxLegnth = Int.MAX_VALUE

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attrs ?: return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout)
        mMaxLegnth = ta.getDimensionPixelSize(R.styleable.SquareLayout_ivy_maxLength, mMaxLegnth)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val length = measuredHeight
        // A result that is already square and within the max length skips the second measure pass.
        if (length == measuredWidth && length <= mMaxLegnth) return

        // square side: the shorter edge, capped by the max length
        val makeMeasureSpec = MeasureSpec.makeMeasureSpec(
            Math.min(Math.min(measuredWidth, measuredHeight), mMaxLegnth),
            MeasureSpec.EXACTLY
        )
        // For example, a 300 by 200 first pass with a 250 cap is remeasured at 200 by 200, while
        // 300 by 300 with the same cap becomes 250 by 250.
        super.onMeasure(makeMeasureSpec, makeMeasureSpec)
    }
}
