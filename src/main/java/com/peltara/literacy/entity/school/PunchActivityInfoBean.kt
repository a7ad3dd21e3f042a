/*
 * Serializable record of one check-in activity.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * 打卡
 */
class PunchActivityInfoBean : Serializable{
    var id: Int = 0
    /**
     * Flags such as is_delete and is_publish are Int values, not Boolean.
     */
    var is_delete: Int = 0
    var title: String = ""
    var sub_title: String = ""
    var enter_pic: String = ""
    /**
     * Start and end times stay raw strings; nothing here parses or compares them.
     */
    var start_time: String = ""
    var end_time: String = ""
    var rule_text: String = ""
    var is_publish: Int = 0
    var punch_type: String = ""

    /**
     * 是否有未领取奖品
     */
    var hasUnReceivedRewards = 0
}
