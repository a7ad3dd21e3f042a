/*
 * Carries the order details sent for confirmation: item, quantity, activity and coupon ids with
 * zero meaning none, plus optional presale, gift and group-buy data.
 */
package com.peltara.literacy.entity

import java.io.Serializable

/**
 * 订单确认信息
 */
class OrderConfirmDetailBean: Serializable {
    var id = 0 //	商品id
    var num = 0 //购买数量
    var type = "" //商品类型，会员卡：VIP_CARD
    var channel_activity = 0 //:渠道活动ID，无则传0
    var gift_activity = 0 //:达标送活动ID，无则传0
    var presell: PresellDetailBean? = null
    var limit_buy = 0
    var ticket = 0 //:优惠券ID
    var redemption_code = ""  //兑换码
    var giftConfirm: MutableList<String>? = null
    var group: GroupOrderDetailBean? = null //团购信息
}
