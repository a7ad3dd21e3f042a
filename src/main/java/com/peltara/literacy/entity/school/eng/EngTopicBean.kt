/*
 * Holds one topic record as mutable fields. Each field has a default, so a missing value reads as
 * 0, "", false or an empty list. children carries the topic's units as EngUnitBean objects. The
 * companion helper sets the isSelected flag across a whole list of topics at once.
 */
package com.peltara.literacy.entity.school.eng

class EngTopicBean {

    var id: Int = 0
    var state: Int = 0
    var is_delete: Int = 0
    var notify_text: String = ""
    var old_id: Int = 0
    var node_level: Int = 0
    var parent_id: Int = 0
    var create_time: String = ""
    var isSelected: Boolean = false
    var updateTip: Boolean = false
    var is_listen: Int = 0

    var audit_state: String = ""
    var background: String = ""
    var bgc1: String = ""
    var bgc2: String = ""
    var backdrop: String = ""
    var summary: String = ""
    var is_authed: Boolean = false
    var child_num: Int = 0
    /**
     * Starts as an empty mutable list, so callers can iterate or append without a null check.
     */
    var children = ArrayList<EngUnitBean>()
    var cover: String = ""
    var finish_state: String = ""
    var order_value: Int = 0
    var package_id: Int = 0
    var pre_level_id: Int = 0
    var next_level_id: Int = 0
    var share_cover: String = ""
    var share_subtitle: String = ""
    var share_title: String = ""
    var sub_title: String = ""
    var title: String = ""
    var unlock_state: String = ""
    var update_time: String = ""

    /**
     * Unlike the other strings, this defaults to "content", so a record that never sets it still
     * reads as a content topic.
     */
    var topicType: String = "content"
    var pre_level_title: String = ""
    var next_level_title: String = ""
    var goal: String = ""

    // ***非通用字段
    var currentUnitIndex = -1

    companion object {
        /**
         * Gives every element the same isSelected value, e.g. passing false clears all selections;
         * an empty list is left untouched.
         */
        fun updateEngTopicListSelect(list: List<EngTopicBean>, isSelected: Boolean) {
            list.forEach {
                it.isSelected = isSelected
            }
        }
    }
}
