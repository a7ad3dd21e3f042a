/*
 * Pairs a course's group-buy activity with its coupon list; either may be null.
 */
package com.peltara.literacy.entity.school

import com.peltara.literacy.entity.GroupShoppingBean
import java.io.Serializable

/**
 * The marketing state of a course: its group-buy activity and its coupons.
 */
class ActivitiesInfoBean : Serializable {
    var activity: GroupShoppingBean? = null
    var coupons: ArrayList<CouponNewBean>? = null
}
