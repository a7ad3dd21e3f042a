/*
 * Holds one course reward activity, with its time window, headline and nested gift; unset fields
 * stay zero, empty or false.
 */
package com.peltara.literacy.course.reward.entity

import java.io.Serializable

/**
 * Serializable works because the nested RewardsDetailBean is serializable too.
 */
class RewardsActivityBean : Serializable {
    var id = 0

    var course_id = 0

    var type: String = ""

    var start_time: String = ""

    var end_time: String = ""

    var headline: String = ""

    /**
     * 课程奖励赠品
     */
    var reward: RewardsDetailBean? = null

    /**
     * 是否启动收件信息填写功能: true:启动收件信息填写功能, false:不启动
     */
    var need_receriver_info: Boolean = false

    var award_times: Int = 0

    var title: String = ""

    /**
     * 业务字段: 领取完赠品后是否展示动画，默认显示
     */
    var need_show_gifts_anim: Boolean = true
}
