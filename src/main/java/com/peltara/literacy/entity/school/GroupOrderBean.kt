/*
 * Carries group purchase order options, with a shallow clone for changing a copy.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * 团购订单参数
 */
class GroupOrderBean: Serializable, Cloneable {
    var limit_buy: Int? = null             //是否可以使用限时购 0 1
    var coupon: Int? = null                //是否可以使用优惠券 0 1
    var group: Int? = null
    var redemption_code: Int = 0           //是否使用兑换码
    var appSource: String = ""             //平台来源  付费练习册传  wy_permission_exercise

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone copies each field and works because the class implements Cloneable.
        return super.clone()
    }
}
