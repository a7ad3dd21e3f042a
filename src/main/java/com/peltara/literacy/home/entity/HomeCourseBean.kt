/*
 * Serializable course card; HomeAdapter shows new_cover_url, new_title and title, and shows the
 * locked tag when opened is false.
 */
package com.peltara.literacy.home.entity

import java.io.Serializable

class HomeCourseBean: Serializable {
    var id: Int = 0
    //是否开通
    var opened = false
    //是否显示详情
    var show_detail = false
    var spu_id = 0
    var title: String = ""
    var new_title: String = ""
    var new_cover_url: String = ""
    var level: String = ""
}
