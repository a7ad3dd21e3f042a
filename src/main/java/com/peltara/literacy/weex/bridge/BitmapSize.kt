/*
 * Captures the fetched bitmap's width and height once; requires a non-null bitmap.
 */
package com.peltara.literacy.weex.bridge

internal class BitmapSize(private val outer: ImageFetchUiTask) {
    val w: Int = outer.bitmap.element!!.width
    val h: Int = outer.bitmap.element!!.height
}
