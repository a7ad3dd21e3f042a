/*
 * Holds one resource entry as mutable properties with defaults. Unlike the other beans here, it
 * does not implement ProguardBean.
 */
package com.peltara.literacy.weex.module.course.bean

class WXEngResource {
    var content_id = 0
    var content_type: String? = null
    var course_cate: Any? = null
    var cover: String? = null
    var create_time: String? = null
    var id = 0
    var is_delete = 0
    var is_reapply = 0
    var node_id = 0
    var order_value = 0
    var origin_video_url: Any? = null
    var package_id = 0
    var reapply_resource: Any? = null
    var state = 0
    var title: String? = null
    var type: String? = null
    var update_time: String? = null
    var updater: Any? = null
    /**
     * Defaults to an empty string rather than null, so reading it needs no null check.
     */
    var url = ""
}
