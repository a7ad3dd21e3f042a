package com.peltara.literacy.entity.home.mine

import com.google.gson.annotations.SerializedName

/**
 * Gson reads coupon_url from either "coupon_url" or "fetch_url".
 */
class CouponBean {
    var id: Int = 0
    var is_click: Int = 0
    /**
     * title	string
     * 优惠券标题
     */
    var title: String = ""

    /**
     * Boolean view over is_click: only the value 1 reads as true, and setting writes back 1 or 0.
     */
    var isClicked: Boolean
        get() = 1 == is_click
        /**
         * Keeps the Java setter name setIsClicked, matching the getter isClicked.
         */
        @JvmName("setIsClicked")
        set(isClicked) {
            is_click = if (isClicked) 1 else 0
        }

    /**
     * coupon_id	string
     * 优惠券ID
     */
    var coupon_id: String = ""

    /**
     * fetch_url	string
     * 优惠券领取地址
     */
    @SerializedName(value = "coupon_url", alternate = ["fetch_url"])
    var coupon_url: String = ""

    /**
     * latest_get_time	string
     * 领取截止时间
     */
    var latest_get_time: String = ""

    /**
     * price	string
     * 优惠券面值(半角数字)
     */
    var price: String = ""

    /**
     * use_condition	string
     * 优惠券使用条件
     */
    var use_condition: String = ""

    /**
     * use_deadline	string
     * 优惠券使用期限
     */
    var use_deadline: String = ""

    /**
     * range_type	string
     * 优惠券可用范围 "shared"（全部产品通用） "permitted"（产品专享）
     */
    var range_type: String = ""

}
