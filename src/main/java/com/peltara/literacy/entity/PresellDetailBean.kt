package com.peltara.literacy.entity

/**
 * 预售信息
 */
class PresellDetailBean {
    var activity_id = 0 //活动id
    /**
     * Defaults to the deposit-plus-balance type.
     */
    var presell_pay_type = "定金尾款"   //支付类型，定金尾款
}
