/*
 * Holds the fields sent when creating an order: payment and order type, product details, coin
 * values, coupon ids, chosen SKUs and group-buy details.
 */
package com.peltara.literacy.entity

import com.peltara.literacy.entity.school.GroupOrderBean
import java.util.Collections

/**
 * @describe 创建订单模型
 */

class CreateOrderBean {
    var address_id = 0

    //product_id代表商品id
    var product_id = 0

    var pay_type: String = ""
    var order_type: String = ""

    var product_title: String = ""
    var product_type: String = ""

    var extra_data: HashMap<String, Any> = HashMap<String, Any>()

    var conis = 0.0
    var orderId = 0

    var coin_balance = 0f
    var receiver_id = 0

    var mzProductId = ""
    /**
     * Defaults to an immutable empty list, so assign a new list instead of adding to it.
     */
    var coupon_user_ids: List<Int> = Collections.emptyList()
    var skus: List<OrderConfirmDetailBean> = Collections.emptyList()
    var type = ""
    var remark = ""

    //拼团相关
    var group_order_info = GroupOrderBean()
    var group_order_id = 0 //拼团订单id
}
