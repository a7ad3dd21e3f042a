/*
 * Listens for the payment-success broadcast and, for coin payments only, stores the broadcast tid
 * in the shared box and fires a purchase-success global event to every live Weex instance. Each
 * event carries the product id, the tid when it is non-empty, and that instance's bundle URL as
 * pageName.
 */
package com.peltara.literacy.weex.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.taobao.weex.WXSDKManager
import kotlin.jvm.internal.Ref

class CreateERPOrderReceiver(private val tid: Ref.ObjectRef<String>, private val bean: CreateOrderBean) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "com.peltara.literacy.wxpay_success" -> {

                // Device info is posted on every success broadcast, before the pay type is
                // checked.
                RTAnalyze2.postDeviceInfo()

                //微信支付成功
                if (bean.pay_type == "coin") {
                    //微币成功
                    tid.element = intent?.getStringExtra("tid") ?: ""
                    val instance = WXSDKManager.getInstance()
                    val wxRenderManager = instance.wxRenderManager
                    val allInstances = wxRenderManager.allInstances
                    allInstances?.let {
                        val params: MutableMap<String, Any?> = HashMap()
                        params["id"] = bean.product_id
                        if (tid.element.isNotEmpty()) {
                            params["tid"] = tid.element
                        }
                        // One map is reused, so pageName is replaced for each instance before its
                        // event fires.
                        allInstances.forEach {
                            // A null bundle URL becomes an empty pageName.
                            val bundleUrl = it.bundleUrl ?: ""
                            params["pageName"] = bundleUrl
                            it.fireGlobalEventCallback("IvyPurchaseSuccessNotification",
                                    params)
                        }
                    }
                }
            }
        }
    }
}
