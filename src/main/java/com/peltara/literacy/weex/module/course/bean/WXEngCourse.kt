/*
 * Holds one course node with flags and a list of children, and works out from them whether the
 * course can be studied. isEnglishCourseListen and canEnglishCourseStudy read is_listen and auth,
 * while isListen and canStudy read could_listen_num and auth.
 */
package com.peltara.literacy.weex.module.course.bean

import com.peltara.literacy.entity.ProguardBean

class WXEngCourse : ProguardBean {
    var child_num = 0
    var could_listen_num = 0
    var id = 0
    var is_authed = false
    var is_delete = 0
    var is_listen = 0
    var node_level = 0
    var order_value = 0
    var parent_id = 0
    var state = 0
    var title = ""
    var summary = ""
    var cover = ""
    var create_time = ""
    var update_time = ""
    var auth = false
    var share_title = ""
    var share_subtitle = ""
    var notify_text = ""
    var children: List<WXEngCourseChild> = arrayListOf()
    var isEmpty = false
    var background = ""
    var unlock_state = ""
    var finish_state = ""

    /**
     * 英语课是否已配置试听
     */
    fun isEnglishCourseListen() = is_listen == 1

    /**
     * 英语课能否学习，已配置试听或者已购买
     */
    fun canEnglishCourseStudy() = isEnglishCourseListen() || auth
    /**
     * True only when the count is positive. A count of zero or below gives false, so canStudy then
     * depends on auth alone.
     */
    fun isListen() = could_listen_num > 0


    /**
     * 判断点击条目能否学习，已购买或者已配置试听课
     */
    fun canStudy() = auth || could_listen_num > 0

}
