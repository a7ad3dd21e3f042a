/*
 * Rounded image view that reads an optional corner radius from its XML attributes, defaulting to
 * 6dp, then sets a 1px border in the library's border colour and center-crop scaling during
 * construction.
 */
package com.peltara.library.uilibs.widget.image

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.Utils
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 带描边和圆角的ImageView
 */
class BorderCornerImageView @SuppressLint("CustomViewStyleable") @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundedImageView(context, attrs, defStyle) {
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BorderCornerImageView)
        val mRadius = a.getDimensionPixelSize(
            R.styleable.BorderCornerImageView_riv_round_radius,
            Utils.dp2px(context, 6f)
        )
        a.recycle()

        cornerRadius = mRadius.toFloat() // 设置圆角半径
        // These setters run after the RoundedImageView constructor has read its own attributes, so
        // the border colour, width and scale type override any values given in the layout.
        borderColor = Utils.getColor(context, R.color.border)
        borderWidth = 1f
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
