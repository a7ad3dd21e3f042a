/*
 * Passes a left margin, height, color and top/bottom flags straight to LinearDivider. The margin
 * defaults to MathUtil.dip2px(0f), and the height and color default to Enums values.
 */
package com.peltara.literacy.objects.decoration

import androidx.annotation.ColorInt
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.global.Enums

@Deprecated("")
class SimpleMarginDivider constructor(leftMargin: Int = MathUtil.dip2px(0f), height:Int = Enums.dividerHeight, @ColorInt colorInt:Int = Enums.dividerColor, hasTop:Boolean = false, hasBottom:Boolean = false)
    : LinearDivider(leftMargin, height, colorInt,  hasTop, hasBottom)
