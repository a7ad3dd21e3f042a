/*
 * Holds serializable fields for one English work entry: four integer ids, several string fields, a
 * history flag and an optional BookMySpeakingBean.
 */
package com.peltara.literacy.entity.school.eng

import java.io.Serializable

class EngWorkBean : Serializable {
    var node_id = 0
    var content_id = 0
    var course_id = 0
    var current_unit_id = 0
    var unit_title = ""
    var unit_cover = ""
    var cover = ""
    var back_pic = ""
    var content_type = ""
    var monday = ""
    var is_history_works = false
    var user_audio: BookMySpeakingBean? = null
}
