/*
 * Makes a FrameLayout square by copying its width into its height, but only when the layout params
 * ask for a MATCH_PARENT or WRAP_CONTENT height; a fixed height is measured normally.
 */
package com.peltara.library.uilibs.widget.scale

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.peltara.library.uilibs.UIKit

class SquareFrameLayout : FrameLayout, UIKit {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // height is MATCH_PARENT / WRAP_CONTENT: make it equal to the width
        if (this.layoutParams.height < 0) {
            // An exact width spec is reused as the height spec, so a 300px width gives a 300 by
            // 300 view in one pass.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            } else {
                // Otherwise the first pass finds the width, and the second pass forces both sides
                // to that width.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                )
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
