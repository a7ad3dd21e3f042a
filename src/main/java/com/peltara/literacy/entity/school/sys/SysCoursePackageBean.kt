/*
 * Describes a course package whose levels are listed in course, as a mutable, Serializable object
 * with fields defaulting to empty, zero, false or a fixed colour.
 */
package com.peltara.literacy.entity.school.sys

import com.peltara.literacy.entity.GroupShoppingBean

import java.io.Serializable

class SysCoursePackageBean : Serializable {
    var id = 0
    var title = ""
    var title_color = "#5293CC"
    var topic_change_cover = ""
    var sub_title = ""
    var cover = ""
    var platforms = ""
    var course_type = 0 // 课程类型顺序挂件抽卡  1点击抽卡  2顺序闯关  3卡片抽取
    var course: List<SysLevelBean> = mutableListOf()
    var authed = false
    var spu_id = 0
    var sales_count = 0
    var start_time: String = "" // 开始时间,如果是体验课时使用,面板级别的
    var end_time: String = "" // 结束时间,如果是体验课时使用,面板级别的
    var type: String = "formal" // 课程类型,默认 formal
    var content_type = ""   // DL：龙数学课  MD：麦数学
    var activity: GroupShoppingBean? = null
    /**
     * Defaults to -1, unlike id and spu_id, which default to 0.
     */
    var currentCourseId: Int = -1
}
