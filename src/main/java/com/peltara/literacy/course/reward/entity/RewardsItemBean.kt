/*
 * Pairs a reward with a Boolean received flag, beside the reward's own int is_received.
 */
package com.peltara.literacy.course.reward.entity

import java.io.Serializable

class RewardsItemBean : Serializable {

    var is_received: Boolean = false

    var reward: RewardsDetailBean? = null

}
