/*
 * Hands a server-prepared WeChat order to the WeChat SDK: startPay builds an IWXAPI on the
 * application context, registers the order's app id, copies the order fields into a PayReq and
 * sends it to the WeChat client.
 */
package com.peltara.literacy.executor.pay

import com.peltara.literacy.entity.WXApiBean.WXPayOrder
import com.peltara.literacy.executor.AppPay
import com.peltara.literacy.global.ReadToolApp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付策略
 */
class WXPay: ThirdPartyPay {

    constructor():super()
    constructor(bean: WXPayOrder):super(bean)

    override fun startPay(payDetail: WXPayOrder, name: String, productId: String) {
        val result: IWXAPI = WXAPIFactory.createWXAPI(ReadToolApp.sContext, null)
        // Registration uses the appid carried by each order, so it happens on every payment before
        // sendReq.
        result.registerApp(payDetail.appid)

        AppPay.log("startWXPay  packageValue = ${payDetail.packageValue}")
        AppPay.log("currTime:${System.currentTimeMillis()}, timestamp${payDetail.timestamp}")

        // Fields are copied unchanged because the sign was computed over them, and any altered
        // value no longer matches it.
        val wxPayReq = PayReq()
        wxPayReq.appId = payDetail.appid
        wxPayReq.partnerId = payDetail.partnerid
        wxPayReq.prepayId = payDetail.prepayid
        wxPayReq.nonceStr = payDetail.noncestr
        wxPayReq.timeStamp = payDetail.timestamp
        wxPayReq.packageValue = payDetail.packageValue
        wxPayReq.sign = payDetail.sign
        result.sendReq(wxPayReq)
    }
}
