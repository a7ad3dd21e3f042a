/*
 * Holds one child node of a course, with its unlock, finish and report flags. From these it works
 * out whether its report is done and whether it can be listened to.
 */
package com.peltara.literacy.weex.module.course.bean

import com.peltara.literacy.entity.ProguardBean

class WXEngCourseChild : ProguardBean {
    var auth = false
    var child_num = 0
    var create_time: String? = null
    var goal: Any? = null
    var has_punch_card = false
    var id = 0
    var is_authed = false
    var is_delete = 0
    var is_finished = 0
    var is_listen = 0
    var is_report_done = 0
    var is_unlocked = false
    var node_level = 0
    var notify_text: Any? = null
    var old_id: Any? = null
    var order_value = 0
    var parent_id = 0
    var share_subtitle: Any? = null
    var share_title: Any? = null
    var state = 0
    var to_be_unlock = false
    var update_time: String? = null
    var title = ""
    var summary = ""
    var cover = ""
    var share_cover = ""
    var unlock_time = ""
    var report_name = ""

    /**
     * Counts as done only when is_report_done equals 1. Any other value, including the default 0,
     * reads as not done.
     */
    fun isReportDone() = is_report_done == 1
    /**
     * 判断点击条目能否学习，已购买且已解锁，或者已配置试听
     */
    fun canListen() = (auth && is_unlocked) || is_listen == 1
}
