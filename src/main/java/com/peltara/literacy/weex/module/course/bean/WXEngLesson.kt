/*
 * Holds one lesson's fields as mutable properties with defaults: ids, integer flags, text and
 * loosely typed Any? fields. Like the course beans it implements ProguardBean, but it has no
 * methods of its own.
 */
package com.peltara.literacy.weex.module.course.bean

import com.peltara.literacy.entity.ProguardBean

class WXEngLesson : ProguardBean {
    var child_num = 0
    var content_id = 0
    var content_type: String? = null
    var cover: Any? = null
    var create_time: String? = null
    var goal: Any? = null
    var id = 0
    var is_delete = 0
    var is_finished = 0
    var is_listen = 0
    var node_id = 0
    var node_level = 0
    var notify_text: Any? = null
    var old_id: Any? = null
    var order_value = 0
    var parent_id = 0
    var share_cover: Any? = null
    var share_subtitle: Any? = null
    var share_title: Any? = null
    var state = 0
    var summary: Any? = null
    var update_time: String? = null
    var title = ""
}
