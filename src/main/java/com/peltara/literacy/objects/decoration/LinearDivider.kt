/*
 * Builds a vertical LinearDecoration whose gap is height, with an optional left inset and top or
 * bottom bands of that same height.
 */
package com.peltara.literacy.objects.decoration

import androidx.annotation.ColorInt
import com.peltara.literacy.global.Enums

/**
 * recyclerview 间隔构造函数
 */
@Deprecated("")
open class LinearDivider(
    left: Int = 0,
    height: Int = Enums.dividerHeight,
    @ColorInt val colorInt: Int = 0,
    hasTop: Boolean = false,
    hasBottom: Boolean = false
) : LinearDecoration(height, color = colorInt) {

    init {
        this.leftMargin = left
        if (hasTop) this.topMargin = height
        if (hasBottom) this.bottomMargin = spacing
        // Margins are painted only when at least one of them is set.
        this.drawMargin = this.leftMargin > 0 || this.topMargin > 0 || this.rightMargin > 0 || this.bottomMargin > 0
    }

}
