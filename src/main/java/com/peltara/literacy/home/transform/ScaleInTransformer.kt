/*
 * Shrinks ViewPager2 pages equally on both axes as they move away from the current page.
 */
package com.peltara.literacy.home.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ScaleInTransformer(private val minScale: Float = 0f) : ViewPager2.PageTransformer {
    private val scalingValue = 0.45f

    override fun transformPage(page: View, position: Float) {

        // An offset of 1 gives 1 - 0.45 = 0.55, and minScale sets the smallest scale allowed.
        val scaling = max(1 - abs(position * scalingValue), minScale)

        page.scaleX = scaling
        page.scaleY = scaling
    }
}
