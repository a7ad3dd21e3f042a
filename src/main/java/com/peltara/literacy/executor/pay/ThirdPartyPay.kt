/*
 * Base class for third-party payment handlers. It keeps the order bean passed in. startPay does
 * nothing unless a subclass overrides it. closeOrder notifies every live Weex instance that a
 * purchase failed.
 */
package com.peltara.literacy.executor.pay

import com.peltara.literacy.entity.WXApiBean.WXPayOrder
import com.taobao.weex.WXSDKManager

abstract class ThirdPartyPay {

    private var mBean = WXPayOrder()

    constructor()

    constructor(bean: WXPayOrder) {
        mBean = bean
    }

    /**
     * The default does nothing, so a payment starts only in subclasses that override it.
     */
    open fun startPay(payDetail: WXPayOrder, name: String = "", productId: String = "") {

    }

    /**
     * 通知所有 Weex 实例支付失败
     */
    open fun closeOrder(tid: String) {
        val instance = WXSDKManager.getInstance()
        var manager = instance.wxRenderManager
        var list = manager.allInstances
        if (list != null) {
            val map = hashMapOf<String, Any>()
            list.forEach {
                // Each instance receives the same empty map, and the event carries no order data.
                // When allInstances is null, no event is fired.
                it.fireGlobalEventCallback("IvyPurchaseFailureNotification", map)
            }
        }
    }
}
