/*
 * Serializable home payload holding an optional floating window, course cards and feature icons;
 * both lists start empty.
 */
package com.peltara.literacy.home.entity

import java.io.Serializable
import java.util.Collections

class HomeBean: Serializable {
    //悬浮窗信息
    var floating_window: HomeFloatingWindowBean? = null
    //课程卡片列表
    var courses: MutableList<HomeCourseBean> = Collections.emptyList()
    //图标列表
    var feature_list: MutableList<HomeFeatureBean> = Collections.emptyList()
}
