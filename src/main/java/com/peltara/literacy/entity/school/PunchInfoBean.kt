/*
 * Serializable check-in status, with counts, points balance, today's check-in and make-up
 * permission, and the activity settings in activity, which may be null.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

class PunchInfoBean : Serializable {

    var limitCount = 0
    var currentUnitChecked = 0
    var integralBalance = 0
    /**
     * 今日是否可以打卡
     */
    var isTodayCanCheckIn = false
    var canNotCheckInReason = ""
    var makeUpCount = 0
    var canMakeUp = false
    /**
     * 打卡主题信息
     */
    var activity: PunchMakeUpInfoBean? = null

}
