/*
 * Picks the payment handler for a pay type. Only "wechat" is matched. Any other value still
 * returns a WXPay built from the same bean, after reporting error 16_69_16 for the top activity.
 */
package com.peltara.literacy.executor.pay

import com.example.platformcore.Toolkit
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.entity.WXApiBean.WXPayOrder

class ThirdPartyPayFactory {
    private var mType = "wechat"
    private var mBean = WXPayOrder()

    @Suppress("unused")
    constructor()

    constructor(bean: WXPayOrder, type: String) {
        mBean = bean
        mType = type
    }

    fun getPay(): ThirdPartyPay {
        // An empty type is reported but not rejected, and execution continues into the when below.
        if (mType.isEmpty())
            RTBug.postDefinedError(
                ActivityUtil.topActivity(),
                16_69_16,
                "ThirdPartyFactory no matched payType empty"
            )
        return when (mType) {
            "wechat" -> WXPay(mBean)
            else ->
                run {
                    // For example, type "" posts the error at the empty-type check, then, if a
                    // connection is available, posts a second report here, and still returns
                    // WXPay.
                    if (Toolkit.isConnected()) RTBug.postDefinedError(
                        ActivityUtil.topActivity(),
                        16_69_16,
                        "ThirdPartyPayFactory payType error, payType: $mType"
                    )
                    WXPay(mBean)
                }
        }

    }
}
