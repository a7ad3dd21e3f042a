/*
 * Holds one coupon: its activity, the discount and threshold amounts as strings, the scope, the
 * creation and expiry times, and two counts.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * A coupon of a course sales page; a null threshold_price means no minimum spend.
 */
class CouponNewBean : Serializable {
    var id: Int = 0
    var activity_id: Int = 0
    var activity_name: String = ""
    var threshold_price: String? = null
    var discount_price: String = ""
    var used_scope: String = ""
    var create_time: String = ""
    var used_end_time: String = ""
    var per_count: Int = 0
    var collected_num: Int = 0
}
