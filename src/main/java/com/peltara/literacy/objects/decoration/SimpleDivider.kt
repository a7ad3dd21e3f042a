/*
 * A LinearDecoration with the given height and color, 0 as its second argument, and drawMargin
 * switched off.
 */
package com.peltara.literacy.objects.decoration

import androidx.annotation.ColorInt
import com.peltara.literacy.global.Enums

//常用分割线 指定分割线高度和颜色
class SimpleDivider constructor( height:Int = Enums.dividerHeight, @ColorInt colorInt:Int = Enums.dividerColor)
    : LinearDecoration(height, 0, colorInt){



    init {
      drawMargin = false
    }

}
