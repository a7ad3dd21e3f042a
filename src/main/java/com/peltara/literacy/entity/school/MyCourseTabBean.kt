package com.peltara.literacy.entity.school

/**
 * 我的课程页 TabBean
 */
class MyCourseTabBean {
    /**
     * 显示的标题
     */
    var tab: String = ""

    /**
     * value
     */
    var type: String = ""
}
