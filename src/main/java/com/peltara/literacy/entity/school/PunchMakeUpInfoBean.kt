/*
 * Serializable check-in activity settings: make-up type, cost and limits, rejoin and continuity
 * flags, total count and success text.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * 打卡
 */
class PunchMakeUpInfoBean : Serializable{
    var id: Int = 0
    var title: String = ""
    var sub_title: String = ""
    var enter_pic: String = ""
    var start_time: String = ""
    var end_time: String = ""
    var rule_text: String = ""
    /**
     * Flags here, like can_rejoin and is_keep_up, are Int values, not Boolean.
     */
    var is_publish: Int = 0

    var punch_type: String = ""
    var course_id: Int = 0
    var make_up_type: String = ""
    /**
     * Defaults to -1 rather than 0, so an unset cost can be told apart from a cost of zero.
     */
    var make_up_cost: Int = -1
    /**
     * 是否可以重新参与
     */
    var can_rejoin: Int = 0
    /**
     * 是否保持连续性
     */
    var is_keep_up: Int = 0
    /**
     * 总打卡次数
     */
    var limit_count: Int = 0
    /**
     * 补卡限制次数
     */
    var make_up_limit_times: Int = 0
    /**
     * 打卡成功文案
     */
    var check_success_text: String = ""
}
