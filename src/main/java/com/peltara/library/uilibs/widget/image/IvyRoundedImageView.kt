package com.peltara.library.uilibs.widget.image

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 圆角ImageView
 */
class IvyRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundedImageView(
    context,
    attrs, defStyle
)
