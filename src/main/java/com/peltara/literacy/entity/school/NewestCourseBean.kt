/*
 * Serializable record of one course entry; ids default to zero and strings to empty.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

class NewestCourseBean: Serializable {
    var id: Int = 0
    var course_id: Int = 0
    var title: String = ""
    var pic_url: String = ""
    /**
     * Values are typed Any, so each reader must cast what it takes out.
     */
    var learn_data: HashMap<String, Any> = hashMapOf()
    var edition_title: String = ""
    var type: String = ""
    var topic_id: Int = 0
    var unit_id: Int = 0
}
