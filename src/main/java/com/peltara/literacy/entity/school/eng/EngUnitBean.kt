/*
 * Holds one unit record. It carries unlock, trial and finish flags, the topic it sits under, and
 * the lessons it contains. hasAccess combines this unit's is_unlocked and is_listen flags with the
 * course's courseAuth to decide whether the unit may be opened.
 */
package com.peltara.literacy.entity.school.eng

import com.example.platformcore.utils.json.deserializer.JSONObjectDeserializer
import com.google.gson.annotations.JsonAdapter
import com.peltara.literacy.entity.school.sys.SysContentBean
import org.json.JSONObject

class EngUnitBean {
    var id: Int = 0
    var parent_id: Int = 0
    var state: Int = 0
    var node_level: Int = 0
    var is_delete: Int = 0
    var old_id: Int = 0
    var order_value: Int = 0
    var child_num: Int = 0
    var create_time: String = ""
    var update_time: String = ""
    var background: String = ""
    var cover: String = ""
    var title: String = ""
    var share_title: String = ""
    var share_subtitle: String = ""
    var share_cover: String = ""
    var audit_state: String = ""
    var notify_text: String = ""
    var summary: String = ""
    var is_listen: Int = 0

    var goal: String = ""
    /**
     * Gson hands this field to JSONObjectDeserializer instead of its default mapping; if the key
     * is absent, the field keeps its null default.
     */
    @JsonAdapter(JSONObjectDeserializer::class)
    var parentSchool: JSONObject? = null
    var is_authed: Boolean = false

    var is_unlocked = false
    var unlock_time: String = ""
    var lesson_finished: Boolean = false
    var homework_finished: Boolean = false
    /**
     * Nullable, unlike the other flags, so "not provided" (null) stays distinct from 0.
     */
    var is_finished: Int? = null
    var is_punched: Int = 0  // 是否打卡


    var report_name: String = ""

    // 额外增加的属性
    var isTopic = false
    var topicId = 0
    var topicIndex = 0
    var isTopicUpdate = false
    var isUnitUpdate = false
    var topicTitle = ""
    var backdrop: String = ""

    // 关联的课程内容
    var lessons: List<EngLessonBean> = emptyList()

    /**
     * Example: with is_listen=0, is_unlocked=true, has_access=null and is_overdue=true, the first
     * test passes, but the overdue check returns false.
     */
    fun hasAccess(courseBean: SysContentBean?): Boolean {
        // Missing auth info counts as accessible; trial lessons (is_listen == 1) are always accessible
        return if (courseBean != null && (courseBean.courseAuth?.has_access != false || is_listen == 1) && (is_unlocked || is_listen == 1)) {
            // Overdue auth blocks only non-trial units; with is_listen=1 this is always true.
            !(courseBean.courseAuth?.is_overdue == true && is_listen != 1)
        } else false
    }
}
