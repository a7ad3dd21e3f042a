/*
 * One enum constant holds a mutable list of reward kind names.
 */
package com.peltara.literacy.course.reward

import java.util.ArrayList

/**
 * Being a var ArrayList, edits by any caller are seen everywhere.
 */
enum class CourseRewardsType(var types: ArrayList<String>){
    REWARDS(arrayListOf("coupon","coin","integral","vip","yzCoupon","cash","physicalGoods"));

}
