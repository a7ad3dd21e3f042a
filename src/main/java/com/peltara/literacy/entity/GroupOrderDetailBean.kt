/*
 * Group-buy order details: the order id, the button to show and the activity id.
 */
package com.peltara.literacy.entity

/**
 * @describe 拼团订单详情
 */
class GroupOrderDetailBean {
    var group_order_id = 0;//[number] 订单id
    var action = ""//[string] 指定按钮
    var activity_id = 0//活动id
}
