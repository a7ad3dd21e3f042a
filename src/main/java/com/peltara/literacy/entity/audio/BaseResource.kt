/*
 * Common accessors for a resource's id, picture, type, marker and free icon.
 */
package com.peltara.literacy.entity.audio

import com.peltara.literacy.entity.common.MarkerBean

interface BaseResource {
    fun getResId(): Int
    fun getPicUrl(): String
    fun getResType(): String
    fun getMark(): MarkerBean?
    fun isShowFreeIcon(): Boolean
}
