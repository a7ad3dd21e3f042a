/*
 * Holds whether the more-courses button shows and its target address; shown by default.
 */
package com.peltara.literacy.entity.school

class MyMoreCourseBean {
    /**
     * 是否显示更多课程按钮
     */
    var show_button = true
    /**
     * 按钮跳转对应地址
     */
    var app_url: String = ""
}
