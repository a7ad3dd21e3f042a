/*
 * Describes one course gift reward, with receipt and delete flags kept as 0/1 ints and times and
 * money amounts kept as plain strings.
 */
package com.peltara.literacy.course.reward.entity

import java.io.Serializable

class RewardsDetailBean : Serializable {

    var id: Int = 0

    var activity_id: Int = 0

    var course_id: Int = 0

    /**
     * 领取状态： 0否，1是
     */
    var is_received: Int = 0

    /**
     * 软删除标记
     */
    var is_delete = 0

    /**
     * 课程赠品奖励id
     */
    var reward_id: Int = 0

    /**
     * 成单值
     */
    var order_value: Int = 0

    var type: String = ""

    var reward_pic: String = ""

    var reward_text: String = ""

    var reward_title: String = ""

    var coupon_id: Int = 0

    var app_url: String = ""

    var create_time: String = ""

    var update_time: String = ""

    var receive_time: String = ""

    /**
     * Kept as strings, so callers must parse balance and discount_price before any arithmetic.
     */
    var balance: String = ""

    var discount_price: String = ""

    var course_title: String = ""
}
