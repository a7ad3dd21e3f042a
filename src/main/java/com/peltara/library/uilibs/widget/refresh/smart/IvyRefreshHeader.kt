/*
 * Material-style pull-to-refresh header that tints its spinner with the primary color, lifts its
 * circle, and amplifies drag offsets before passing them to the base header.
 */
package com.peltara.library.uilibs.widget.refresh.smart

import android.content.Context
import android.util.AttributeSet
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.UIKit
import com.peltara.library.uilibs.Utils
import com.scwang.smartrefresh.header.MaterialHeader

class IvyRefreshHeader : MaterialHeader, UIKit {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val color = Utils.getColor(context, R.color.colorPrimary)
        mProgress.setColorSchemeColors(color, color)
        mCircleView.translationY = -20f
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        Utils.log("onMoving $isDragging,   $percent,   $offset,   $height,   $maxDragHeight")
        // Only a finger drag is scaled, so an offset of 100 is reported as 180; release animations
        // get the true offset.
        super.onMoving(isDragging, percent, if (isDragging) (offset * 1.8f).toInt() else offset, height, maxDragHeight)
    }
}
