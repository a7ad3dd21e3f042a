package com.peltara.literacy.entity.common

import com.peltara.literacy.entity.school.GroupOrderBean

/**
 * @description: 调起小程序支付页面参数
 */
class JSPayBean {
    /**
     * 当前参加的活动
     */
    var activity: GroupOrderBean? = null

    /**
     * 拼团价格
     */
    var coins :Double= 0.0

    /**
     * 商品id
     */
    var productId: Int = 0

    /**
     * 商品标题
     */
    var title: String = ""

    /**
     * 选择地址id
     */
    var addressId: Int = 0

    /**
     * 选择支付方式 balance 拼学币 ； wx 微信
     */
    var payType: String = ""

    /**
     * 产品类型  finite 有限 ； big_sale 大卖场
     */
    var productType: String = ""

    /**
     * 如果单独购买，则groupOrderId = 1;
     */
    var groupOrderId: Int = 0
}
