/*
 * Describes one label to display: either a style type code or a background drawable id with text,
 * and tests the type against several codes.
 */
package com.peltara.literacy.entity

/**
 * 假标签
 */
class Label() {

    var type = TYPE_NONE //标签类型，不同类型会对应不同展示样式
    var bgResId = 0
    var content: String? = null


    constructor(type: Int) : this() {
        this.type = type
    }

    /**
     * Type stays TYPE_NONE here; only background and text are set.
     */
    constructor(resId: Int, content: String) : this() {
        this.bgResId = resId
        this.content = content
    }


    /**
     * Returns true at the first matching code; no arguments give false.
     */
    fun equalsOne(vararg others: Int): Boolean {
        for (type in others) {
            if (type == this.type) {
                return true
            }
        }
        return false
    }

    companion object {
        const val TYPE_NONE = 0 //无标签
        const val TYPE_LISTEN = 1 //有听课入口
        const val TYPE_SALE = 2 //有新人优惠
        const val TYPE_VIP = 3 //有会员专享
        const val TYPE_PURCHASED = 4 //已购买
        const val TYPE_LIMIT_VIP = 5 //限定会员
        const val TYPE_LIMIT_SALE = 6 //限定新人购
        const val TYPE_UNIVERSAL_COUPON = 7 //通用优惠券
        const val TYPE_GOODS_COUPON = 8 //商品优惠券
    }


}
