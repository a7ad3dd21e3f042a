/*
 * Smooth scroller that moves at 150 ms per inch: the time per pixel is 150 divided by densityDpi,
 * so at 480 dpi that is about 0.31 ms per pixel.
 */
package com.peltara.literacy.module.school

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class EnglishCourseDetailSmoothScroller(private val recyclerView: RecyclerView, context: Context?) :
    LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return 150f / displayMetrics!!.densityDpi
    }
}
