/*
 * Serializable record of one course entry with ids, counts, titles and image fields; every field
 * defaults to zero or an empty string, never null.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

class MyCourseBean: Serializable {
    var id: Int = 0
    var package_id: Int = 0
    var course_id: Int = 0
    var unit_num: Int = 0
    var buy_num: Int = 0
    var init_buy_num: Int = 0
    var finish_unit_count: Int = 0
    var title: String = ""
    var sub_title: String = ""
    var cover: String = ""
    var content_type: String = ""
    var pic_url: String = ""
}
