/*
 * Holds a home tab's two drawables, its title, notice flag and optional tab config. It also picks
 * the label color: the config's selected or normal color when that color is nonzero, otherwise
 * Enums.text_green or Enums.text_888888.
 */
package com.peltara.literacy.module.home

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.peltara.literacy.entity.home.BottomTabBean
import com.peltara.literacy.global.Enums

class HomeTabBean {
    @DrawableRes
    var resId1: Int = 0

    @DrawableRes
    var resId2: Int = 0

    var title: String = ""
    var notice: Boolean = false
    var bottomTab: BottomTabBean? = null

    @ColorInt
    fun getTextColor(isSelected: Boolean): Int {
        // The local copy of the mutable property allows the null checks below to smart-cast it.
        val bottomTab = bottomTab
        return if (isSelected) {
            if (bottomTab != null && bottomTab.selected_color != 0) {
                bottomTab.selected_color
            } else {
                Enums.text_green
            }
        } else {
            if (bottomTab != null && bottomTab.color != 0) {
                bottomTab.color
            } else {
                Enums.text_888888
            }
        }
    }
}
